package com.zalrotix.itmaintainpro.base;

/**
 * 定义创建数据的生命周期
 */
public abstract class BasePresenter {
    /**
     *  生命周期 开始创建数据
     */
    public  abstract void onStart();
}

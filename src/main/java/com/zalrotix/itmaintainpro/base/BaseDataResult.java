/*
 * Generic callback that hands data produced by a data layer to its caller.
 */
package com.zalrotix.itmaintainpro.base;

/**
 * des:用户获取数据层中返回的数据
 */
public interface BaseDataResult<T> {
    void resultListener( T data );
}

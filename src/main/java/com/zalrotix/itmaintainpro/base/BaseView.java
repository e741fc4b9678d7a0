/*
 * Contract that screens implement to show or hide a loading indicator and show short messages.
 */
package com.zalrotix.itmaintainpro.base;

public interface BaseView {
    /**
     * 显示小圈圈加载，可根据需求增加细节
     */
    void showProgress();

    /**
     *不显示小圈圈加载，可根据需求增加细节
     */
    void dissProgress();

    /**
     * 显示toast 信息
     */
    void showMessage(String msg);

}

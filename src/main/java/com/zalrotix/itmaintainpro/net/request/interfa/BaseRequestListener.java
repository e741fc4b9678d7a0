package com.zalrotix.itmaintainpro.net.request.interfa;

/**
 * requestId lets one listener tell several requests apart. onFinished receives no id.
 */
public interface BaseRequestListener {
    /**
     * 请求开始时回调
     *
     * @param requestId 请求的id
     */
    void onStart(int requestId);

    /**
     * 请求失败，包括网络异常、请求超时等
     *
     * @param requestId    请求的id
     * @param errorMessage 错误信息
     * @param errorType    错误类型
     */
    void onError(int requestId, String errorMessage, String errorType);

    /**
     * 请求结束时回调
     */
    void onFinished();
}

package com.zalrotix.itmaintainpro.net.request.interfa;

/**
 * onSuccess has the same shape as in JsonRequestListener: an errorMessage plus a String response.
 */
public interface StringRequestListener extends BaseRequestListener {
    /**
     * 请求成功时回调
     *
     * @param requestId 请求的id
     * @param response  返回结果
     */
    void onSuccess(int requestId, String errorMessage, String response);

}

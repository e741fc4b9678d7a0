package com.zalrotix.itmaintainpro.net.request.interfa;

/**
 * On success the body arrives as a raw String, not as a parsed JSON object.
 */
public interface JsonRequestListener extends BaseRequestListener {
    /**
     * 请求成功时回调
     *
     * @param requestId 请求的id
     * @param response  返回结果
     */
    void onSuccess(int requestId, String errorMessage, String response);

}

package com.zalrotix.itmaintainpro.net.request.interfa;

import android.graphics.Bitmap;

/**
 * onSuccess also receives an errorMessage along with the Bitmap.
 */
public interface ImageRequestListener extends BaseRequestListener {
    /**
     * 请求成功时回调
     *
     * @param requestId 请求的id
     * @param response  返回结果
     */
    void onSuccess(int requestId, String errorMessage, Bitmap response);

}

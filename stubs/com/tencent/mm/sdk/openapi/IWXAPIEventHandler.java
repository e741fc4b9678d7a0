/* Stand-in for the old WeChat SDK: receives the WeChat app's answers (see IWXAPI.handleIntent). */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}

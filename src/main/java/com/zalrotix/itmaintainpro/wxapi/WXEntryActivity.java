/*
 * Hands the intent it was started with to the WeChat SDK, which reports back through onResp, and
 * closes at once. Only a successful authorization response writes its code, so a cancelled or
 * denied sign-in leaves the earlier value in place.
 */
package com.zalrotix.itmaintainpro.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.zalrotix.itmaintainpro.moduel.login.LoginActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信授权回调：微信把授权码交到这里，存入 LoginActivity.WX_CODE 后关闭，LoginActivity 回到前台时用它登录。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // An errCode of 0 means success; responses of other types are ignored.
        if (resp instanceof SendAuth.Resp && resp.errCode == 0) {
            LoginActivity.WX_CODE = ((SendAuth.Resp) resp).code;
        }
    }
}

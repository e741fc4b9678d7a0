/*
 * Stand-in for the old WeChat SDK (sign-in and share go through the WeChat app, which is not
 * rebuilt here). It reports whether the WeChat app (package com.tencent.mm) is installed. A sign-in
 * request, when that app is there, is answered as the WeChat app answers it: the caller's
 * <package>.wxapi.WXEntryActivity is started with a code made from the app id and package (one
 * install always gets the same code), which handleIntent hands to the activity as a SendAuth.Resp.
 * A share request (SendMessageToWX.Req, to a chat or to Moments) goes to the platform's own share:
 * an ACTION_SEND chooser whose text carries the message's title, description and web page link, and
 * sendReq answers true. Any other request is taken by no one, so sendReq answers false.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

import java.util.UUID;

public class WXAPIFactory {
    private static final String EXTRA_CODE = "_wxapi_sendauth_resp_code";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            public boolean isWXAppSupportAPI() {
                return isWXAppInstalled();
            }

            public boolean registerApp(String appId) {
                return true;
            }

            public boolean sendReq(BaseReq req) {
                if (req instanceof SendMessageToWX.Req) {
                    WXMediaMessage m = ((SendMessageToWX.Req) req).message;
                    context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, m.title + "\n" + m.description + "\n" + m.mediaObject.webpageUrl), null));
                    return true;
                }
                if (!(req instanceof SendAuth.Req) || !isWXAppInstalled()) {
                    return false;
                }
                String pkg = context.getPackageName();
                context.startActivity(new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity")
                        .putExtra(EXTRA_CODE, UUID.nameUUIDFromBytes((appId + "/" + pkg).getBytes()).toString())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }

            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                String code = intent == null ? null : intent.getStringExtra(EXTRA_CODE);
                if (code == null) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.code = code;
                handler.onResp(resp);
                return true;
            }
        };
    }
}

/*
 * Stand-in for the Weibo share service (no Weibo app here): registering succeeds, and a share
 * request goes to the platform's own share: an ACTION_SEND chooser whose text carries the web page's
 * title, description and link; sendRequest answers true.
 */
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sina.weibo.sdk.api.WebpageObject;

public class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            public boolean registerApp() {
                return true;
            }

            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
                WebpageObject w = request.multiMessage.mediaObject;
                activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, w.title + "\n" + w.description + "\n" + w.actionUrl), null));
                return true;
            }
        };
    }
}

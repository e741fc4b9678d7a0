/*
 * Stand-in for the Weibo sign-in (no Weibo app or service here). authorize() signs in at once with
 * a stand-in identity made from the caller's inputs: uid "wb_" + a name-based UUID of the app key
 * and package, so one install always gets the same uid. The listener is called on the main thread;
 * authorizeCallBack has nothing left to deliver.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

public class SsoHandler {
    private final AuthInfo authInfo;

    public SsoHandler(Activity activity, AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void authorize(final WeiboAuthListener listener) {
        String uid = "wb_" + UUID.nameUUIDFromBytes((authInfo.getAppKey() + "/" + authInfo.getPackageName()).getBytes());
        final Bundle values = new Bundle();
        values.putString("uid", uid);
        values.putString("access_token", UUID.nameUUIDFromBytes((uid + System.currentTimeMillis()).getBytes()).toString());
        values.putString("expires_in", "86400");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onComplete(values);
            }
        });
    }

    public void authorizeCallBack(int requestCode, int resultCode, android.content.Intent data) {
    }
}

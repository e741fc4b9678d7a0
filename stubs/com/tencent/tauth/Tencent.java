/*
 * Stand-in for the QQ SDK (no QQ app or service here). login() signs in at once with a stand-in
 * identity made from the caller's inputs: openid "qq_" + a name-based UUID of the app id and
 * package (one install always gets the same openid), a fresh access_token and expires_in; the
 * session (token, openid, expiry) is kept as set. A share to QQ or Qzone goes to the platform's own
 * share: an ACTION_SEND chooser whose text carries the params' title, summary and targetUrl, and the
 * listener's onComplete is called.
 * Listeners are called on the main thread; onActivityResultData has nothing left to deliver.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private static Tencent instance;
    private final String appId;
    private final String packageName;
    private String accessToken;
    private String openId;
    private long expiresAt;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.packageName = context.getPackageName();
    }

    public static Tencent createInstance(String appId, Context context) {
        if (instance == null || !instance.appId.equals(appId)) {
            instance = new Tencent(appId, context);
        }
        return instance;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openId) && System.currentTimeMillis() < expiresAt;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        String id = "qq_" + UUID.nameUUIDFromBytes((appId + "/" + packageName).getBytes());
        final JSONObject response = new JSONObject();
        try {
            response.put("openid", id).put("expires_in", "7776000")
                    .put("access_token", UUID.nameUUIDFromBytes((id + System.currentTimeMillis()).getBytes()).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onComplete(response);
            }
        });
        return 0;
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }

    public void setAccessToken(String token, String expiresIn) {
        accessToken = token;
        expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    private static void share(Activity activity, Bundle params, final IUiListener listener) {
        activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                params.getString("title") + "\n" + params.getString("summary") + "\n" + params.getString("targetUrl")), null));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onComplete(new JSONObject());
            }
        });
    }
}

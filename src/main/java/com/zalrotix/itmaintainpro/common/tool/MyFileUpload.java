/*
 * Uploads one local image as the multipart form field "file" through one OkHttp client shared by
 * all instances. The request runs on OkHttp's threads; its outcome is reduced to a path or null
 * and always delivered on the main thread, null becoming onError. A server reply counts as success
 * only when it parses as JSON with a true "flag" and a "path" string.
 */
package com.zalrotix.itmaintainpro.common.tool;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 图片上传：以表单字段 "file" POST 到上传地址，回复 {"flag":true,"path":"..."}；结果在主线程回调。
 */
public class MyFileUpload {
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler handler;

    public MyFileUpload(Context context) {
        // Handler on the main looper, so callbacks can touch views.
        handler = new Handler(Looper.getMainLooper());
    }

    public void startUpload(String localPath, String url, final OnUploadFinish finish) {
        Request request;
        // Building the request throws IllegalArgumentException for a malformed URL; that reports
        // onError without any network call.
        try {
            File file = new File(localPath);
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file)).build();
            request = new Request.Builder().url(url).post(body).build();
        } catch (IllegalArgumentException e) {
            post(finish, null);
            return;
        }
        // enqueue runs the call asynchronously; neither callback below runs on the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(finish, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String path = null;
                try {
                    // Non-JSON bodies, a false or missing flag, or a missing path leave path null
                    // and report an error.
                    JSONObject obj = new JSONObject(response.body().string());
                    if (obj.optBoolean("flag")) {
                        path = obj.getString("path");
                    }
                } catch (Exception ignored) {
                }
                post(finish, path);
            }
        });
    }

    /**
     * null means failure, so every success carries a non-null path; finish must be non-null.
     */
    private void post(final OnUploadFinish finish, final String path) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (path == null) {
                    finish.onError();
                } else {
                    finish.onSuccess(path);
                }
            }
        });
    }

    public interface OnUploadFinish {
        void onError();

        void onSuccess(String picUrl);
    }
}

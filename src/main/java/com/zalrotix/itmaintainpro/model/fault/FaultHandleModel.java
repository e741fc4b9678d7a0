/*
 * Submits the result of handling a work order, fetches a fault's details and uploads an image
 * file, each running on the io scheduler and reporting to a BaseDataResult listener on the Android
 * main thread. The two order calls use the cached "User" token and the helper prepared by
 * ITApplication.getHttpHelperlocation(); the upload instead uses getHttpHelperImage() and
 * provideAPIRequestGSONImage() and sends no user token. Every failure reaches the listener as
 * null.
 */
package com.zalrotix.itmaintainpro.model.fault;

import android.util.Log;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultHandleContract;
import com.zalrotix.itmaintainpro.entity.FaultDetails;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaultHandleModel implements FaultHandleContract.Model{
    @Override
    public void handle_work(Map<String, String> data, final BaseDataResult<String> listener) {
        // The caller's map is sent as-is as one JSON object, so its keys must already match what
        // workOrderResult expects; nothing is added here, not even the login id.
        JSONObject jsonObject = new JSONObject(data);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // The user is read after the body is built but before the request, so a missing cached
        // user still fails here with no request sent.
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        ITApplication.getHttpHelperlocation();
        HttpHelper.provideAPIRequestGSON().workOrderResult(user.getToken(),body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are logged and reported as a null result. Appending "" turns a
                        // null message into the text "null".
                        Log.e("123123", e.getMessage() + "");
                        listener.resultListener(null);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        listener.resultListener(DataUtils.getResponseBody(responseBody));
                    }
                });
    }

    @Override
    public void get_FaultDetails(String id, final BaseDataResult<FaultDetails> listener) {
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        ITApplication.getHttpHelperlocation();
        HttpHelper.provideAPIRequestGSON().getFaultDetails(user.getToken(), id, user.getRongUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FaultDetails>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in handle_work, errors are logged and reported as a null result.
                        Log.e("123123", e.getMessage() + "");
                        listener.resultListener(null);
                    }

                    @Override
                    public void onNext(FaultDetails responseBody) {
                        listener.resultListener(responseBody);
                    }
                });
    }

    @Override
    public void add_img(String filePath, final String urlType, final BaseDataResult<String> listener) {
        // The file is not checked here; OkHttp reads it only when the request body is written, so
        // a missing or unreadable path surfaces through onError as a null result.
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // urlType travels as its own form part next to the file.
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), urlType);
        // The part is named "file" and uses only the last path segment as its filename, e.g.
        // "/sdcard/a.jpg" is sent as "a.jpg".
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The image helper is prepared before provideAPIRequestGSONImage is called, matching the
        // order the other methods use for their helper.
        ITApplication.getHttpHelperImage();
        HttpHelper.provideAPIRequestGSONImage().uploadAvatar(body,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the other two methods, an upload error is not logged, only
                        // reported as null.
                        listener.resultListener(null);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        listener.resultListener(DataUtils.getResponseBody(responseBody));
                    }
                });

    }
}

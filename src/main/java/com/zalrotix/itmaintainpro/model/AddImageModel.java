/*
 * Builds a two-part multipart upload from a file path and a type string and sends it through the
 * image API on an IO thread. It reports back on the main thread: the reply text on success, null
 * on error.
 */
package com.zalrotix.itmaintainpro.model;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.AddImageContract;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads one picture to the image host as the multipart part "file", with urlType (for example
 * "headurl") as the part "type". The reply text ({"flag":..,"path":..}) goes to the presenter.
 */
public class AddImageModel implements AddImageContract.Model {
    @Override
    public void add_image(String filePath, String urlType, final BaseDataResult<String> listener) {
        // The file is not checked here, so a missing or unreadable path fails while the request
        // body is written and ends in onError, and the listener gets null.
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), urlType);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // Called only for its effect on HttpHelper's shared base URL, which
        // provideAPIRequestGSONImage reads when building the service, so keep it before that line.
        ITApplication.getHttpHelperImage();
        HttpHelper.provideAPIRequestGSONImage().uploadAvatar(body, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures and HTTP error statuses alike end here as null.
                        listener.resultListener(null);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // DataUtils turns the body into the String handed to the presenter.
                        listener.resultListener(DataUtils.getResponseBody(responseBody));
                    }
                });
    }
}

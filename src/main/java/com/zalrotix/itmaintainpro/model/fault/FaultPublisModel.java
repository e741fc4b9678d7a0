/*
 * add_fault converts the form map into a JSON body and posts it with the stored user's token,
 * while add_img hands one picture path to a fresh AddImageModel per call. Requests run on an IO
 * thread, and the listener is called on the main thread with the reply text or with null on
 * failure. The two calls are independent, so pictures and the work order are sent in whatever
 * order the presenter issues them.
 */
package com.zalrotix.itmaintainpro.model.fault;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultPublisContract;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.model.AddImageModel;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Creates a work order from the publish form (JSON body) and uploads its pictures one by one.
 */
public class FaultPublisModel implements FaultPublisContract.Model {
    @Override
    public void add_img(String filePath, String urlType, BaseDataResult<String> listener) {
        // A new AddImageModel is made for each picture, and this class keeps no state between
        // uploads.
        new AddImageModel().add_image(filePath, urlType, listener);
    }

    @Override
    public void add_fault(Map<String, String> params, final BaseDataResult<String> listener) {
        // String values become JSON strings, so numeric form fields arrive quoted.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject(params).toString());
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        ITApplication.getHttpHelperlocation();
        HttpHelper.provideAPIRequestGSON().addFault(user.getToken(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.resultListener(null);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        listener.resultListener(DataUtils.getResponseBody(responseBody));
                    }
                });
    }
}

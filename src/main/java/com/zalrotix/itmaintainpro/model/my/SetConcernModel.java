/*
 * Sends one follow or unfollow request: it reads the stored user's token, wraps the params map as
 * a JSON body and posts it through the HttpHelper service. The reply is read on an IO thread and
 * delivered to the BaseDataResult on the main thread, as text on success or as null on error.
 */
package com.zalrotix.itmaintainpro.model.my;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.SetConcernContract;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.http.HttpHelper;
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
 * Follows or unfollows (operationType "0" / "1") a question or share (focusType "0", knowledgeId)
 * or a person (focusType "1", otherloginId).
 */
public class SetConcernModel implements SetConcernContract.Model {
    @Override
    public void setConcern(Map<String, String> params, final BaseDataResult<String> result) {
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        // The map keys go out unchanged as JSON field names, so operationType, focusType and the
        // id key are sent exactly as the caller named them.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject(params).toString());
        ITApplication.getHttpHelperlocation();
        // subscribeOn keeps the request off the main thread, and observeOn moves the callbacks
        // back to it so the result handler can update views.
        HttpHelper.provideAPIRequestGSON().setConcern(user.getToken(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A null result signals failure; the exception is not passed on.
                        result.resultListener(null);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Success hands over the body converted to a String by DataUtils.
                        result.resultListener(DataUtils.getResponseBody(responseBody));
                    }
                });
    }
}

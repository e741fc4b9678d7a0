/*
 * Static request helpers for the model classes in this package. token() supplies the auth token,
 * api() the service, body() a JSON request body, and send() subscribes to the resulting
 * Observable. Callers combine them as send(api().x(token(), body(params)), result). The class has
 * no fields, so every call reads the stored user afresh and nothing carries over between requests.
 */
package com.zalrotix.itmaintainpro.model.my;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.http.APIService;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import org.json.JSONObject;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The request steps the "me" models share, as MyMachineModel does them: the stored user's token,
 * the location helper's API, a JSON body from the params, and the reply text (null on failure)
 * delivered on the main thread.
 */
class MyHttp {
    /**
     * Reads the "User" entry on every call, so a token stored after login is picked up by the next
     * request.
     */
    static String token() {
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        return user.getToken();
    }

    static APIService api() {
        ITApplication.getHttpHelperlocation();
        return HttpHelper.provideAPIRequestGSON();
    }

    /**
     * Serialises the map through org.json, so the values stay strings: for example {"id"→"5"}
     * becomes {"id":"5"}.
     */
    static RequestBody body(Map<String, String> params) {
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject(params).toString());
    }

    /**
     * The callback fires once for each emitted body; onCompleted does nothing, so a call that
     * completes without emitting never notifies the caller.
     */
    static void send(Observable<ResponseBody> call, final BaseDataResult<String> result) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error the Observable reports becomes a null result, and the
                        // exception is not passed on.
                        result.resultListener(null);
                    }

                    @Override
                    public void onNext(ResponseBody body) {
                        result.resultListener(DataUtils.getResponseBody(body));
                    }
                });
    }
}

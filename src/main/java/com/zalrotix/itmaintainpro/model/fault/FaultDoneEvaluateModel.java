/*
 * Turns the evaluation map into a JSON request body and sends it with the stored user's token on
 * an IO thread. The reply text, or null on failure, goes to the listener on the main thread.
 */
package com.zalrotix.itmaintainpro.model.fault;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultDoneEvaluateContract;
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
 * Posts the evaluation map (it already holds loginId and workOrderId) as a JSON body.
 */
public class FaultDoneEvaluateModel implements FaultDoneEvaluateContract.Model {
    @Override
    public void saveSatis(Map<String, String> params, final BaseDataResult<String> listener) {
        // Every value in the map is a string, so each becomes a JSON string: an entry mapped to 5
        // is sent as "5", not 5. OkHttp adds a UTF-8 charset because the media type names none.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject(params).toString());
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        ITApplication.getHttpHelperlocation();
        HttpHelper.provideAPIRequestGSON().saveSatis(user.getToken(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error raised by the request yields null, with no error detail.
                        listener.resultListener(null);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        listener.resultListener(DataUtils.getResponseBody(responseBody));
                    }
                });
    }
}

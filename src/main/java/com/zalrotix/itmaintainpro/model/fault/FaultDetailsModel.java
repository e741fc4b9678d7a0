/*
 * Sends requests for one fault ticket id, fetching its details, posting an update and sending a
 * reminder, and passes each outcome to a BaseDataResult listener. Every method reads the logged-in
 * user cached under "User", calls ITApplication.getHttpHelperlocation() before asking HttpHelper
 * for the API, runs the call on the io scheduler and delivers to the listener on the Android main
 * thread. Success hands over the parsed object or the response text; any error hands over null,
 * and the empty onCompleted adds no second callback.
 */
package com.zalrotix.itmaintainpro.model.fault;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultDetailsContract;
import com.zalrotix.itmaintainpro.entity.FaultDetails;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaultDetailsModel implements FaultDetailsContract.Model {
    @Override
    public void get_FaultDetails(String id, final BaseDataResult<FaultDetails> listener) {
        // Requires a user stored under "User": if readData returns null, user.getToken() throws
        // here, on the caller's thread, before any request or listener call.
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        // Called only for its effect, with its return value dropped; it runs before
        // provideAPIRequestGSON in every method of this class, so keep that order.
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
                        // The Throwable is dropped, so a null result is the listener's only sign
                        // of failure.
                        listener.resultListener(null);
                    }

                    @Override
                    public void onNext(FaultDetails faultDetails) {
                        listener.resultListener(faultDetails);
                    }
                });
    }

    @Override
    public void work_Reponse(String id,final BaseDataResult<String> listener) {
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        Map<String, String> params = new HashMap<>();
        // Prefixing "" turns the id into text even when it is null, so a null id is sent as the
        // string "null".
        params.put("id", "" + id);
        params.put("loginId", user.getRongUserId());
        JSONObject jsonObject = new JSONObject(params);
        // The two-key map becomes a JSON object such as {"id":"42","loginId":"u1"}, sent with an
        // application/json content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ITApplication.getHttpHelperlocation();
        HttpHelper.provideAPIRequestGSON().updateWorkOrderInfo(user.getToken(), body)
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
                        // DataUtils.getResponseBody turns the raw body into the String the
                        // listener expects.
                        listener.resultListener(DataUtils.getResponseBody(responseBody));
                    }
                });

    }

    @Override
    public void remaindFault(String id, BaseDataResult<String> listener) {
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        Map<String, String> params = new HashMap<>();
        params.put("id", "" + id);
        params.put("loginId", user.getRongUserId());
        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ITApplication.getHttpHelperlocation();
        // The id and login id go to remindInfo as separate arguments; id + "" again turns a null
        // id into "null".
        HttpHelper.provideAPIRequestGSON().remindInfo(user.getToken(), id + "", user.getRongUserId())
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

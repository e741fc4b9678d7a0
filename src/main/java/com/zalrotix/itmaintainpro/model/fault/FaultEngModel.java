/*
 * Requests one page of work orders for a status and posts an update for a single work order,
 * reporting each outcome to a BaseDataResult listener. Both methods read the cached "User", call
 * ITApplication.getHttpHelperlocation() first, run the request on the io scheduler and call the
 * listener on the Android main thread; errors are reported as null.
 */
package com.zalrotix.itmaintainpro.model.fault;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultEngContract;
import com.zalrotix.itmaintainpro.entity.FaultEntity;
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

public class FaultEngModel implements FaultEngContract.Model{
    @Override
    public void get_WorkList(int status, int PAGE_NUM, final BaseDataResult<FaultEntity> listener) {
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        ITApplication.getHttpHelperlocation();
        // status and PAGE_NUM are passed through unchanged, with no range check, together with the
        // token and login id of the cached user; a missing cached user makes getToken throw before
        // any request.
        HttpHelper.provideAPIRequestGSON().getWorkOrderList(user.getToken(), status, PAGE_NUM, user.getRongUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FaultEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is discarded; null is the listener's only sign that the
                        // request failed.
                        listener.resultListener(null);
                    }

                    @Override
                    public void onNext(FaultEntity faultEntity) {
                        listener.resultListener(faultEntity);
                    }
                });
    }

    @Override
    public void work_Reponse(String id, final BaseDataResult<String> listener) {
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        Map<String, String> params = new HashMap<>();
        // Same body as the update in FaultDetailsModel: {"id": ..., "loginId": ...} as JSON, with
        // a null id sent as the text "null".
        params.put("id", "" + id);
        params.put("loginId", user.getRongUserId());
        JSONObject jsonObject = new JSONObject(params);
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
                        // The response is handed on as text through DataUtils.getResponseBody.
                        listener.resultListener(DataUtils.getResponseBody(responseBody));
                    }
                });
    }
}

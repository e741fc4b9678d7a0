/*
 * Both public calls read the stored user for its token, prepare the HTTP helper, build a request
 * and pass it to deliver. deliver runs the request on an IO thread and calls the listener on the
 * Android main thread. The presenter gets the reply text from onNext, or null from onError, so
 * null is the only failure signal it receives.
 */
package com.zalrotix.itmaintainpro.model.fault;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultAssetsSearchContract;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asset search (one page per call, filters as query parameters) and its filter options. Both
 * replies go to the presenter as text.
 */
public class FaultAssetsSearchModel implements FaultAssetsSearchContract.Model {
    @Override
    public void searchAssets(Map<String, String> params, BaseDataResult<String> listener) {
        // The user is read again on each call rather than kept in a field, so a token saved after
        // a refresh is picked up by the next search.
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        // Its return value is dropped, so it runs only for its effect on the helper, and it must
        // come before provideAPIRequestGSON.
        ITApplication.getHttpHelperlocation();
        deliver(HttpHelper.provideAPIRequestGSON().searchAssets(user.getToken(), params), listener);
    }

    @Override
    public void getAssetsType(BaseDataResult<String> listener) {
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        ITApplication.getHttpHelperlocation();
        deliver(HttpHelper.provideAPIRequestGSON().getAssetsType(user.getToken()), listener);
    }

    private void deliver(Observable<ResponseBody> call, final BaseDataResult<String> listener) {
        call.subscribeOn(Schedulers.io())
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

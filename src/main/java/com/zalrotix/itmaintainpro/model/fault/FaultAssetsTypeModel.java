/*
 * Reads the stored user's token, prepares the HTTP helper and requests the asset uses on an IO
 * thread; the listener is called on the Android main thread with the reply text, or with null if
 * the request fails.
 */
package com.zalrotix.itmaintainpro.model.fault;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultAssetsTypeContract;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches the asset uses; the reply text goes to the presenter as it is.
 */
public class FaultAssetsTypeModel implements FaultAssetsTypeContract.Model {
    @Override
    public void getCataUse(final BaseDataResult<String> listener) {
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        ITApplication.getHttpHelperlocation();
        // subscribeOn keeps the network call off the main thread, and observeOn moves the
        // callbacks back onto it so the presenter can touch views.
        HttpHelper.provideAPIRequestGSON().getCataUse(user.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // No error detail reaches the listener; null is the failure signal.
                        listener.resultListener(null);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        listener.resultListener(DataUtils.getResponseBody(responseBody));
                    }
                });
    }
}

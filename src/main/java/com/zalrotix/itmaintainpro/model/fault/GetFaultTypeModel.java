/*
 * Reads the stored user's token, prepares the HTTP helper and passes the params map unchanged to
 * getFaultType, rather than as a JSON body. The request runs on an IO thread, and the listener
 * gets the reply text, or null on failure, on the main thread.
 */
package com.zalrotix.itmaintainpro.model.fault;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.GetFaultTypeContract;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks for the fault categories whose name contains params' systemTypeName; the reply text goes
 * to the presenter as it is.
 */
public class GetFaultTypeModel implements GetFaultTypeContract.Model {
    @Override
    public void getFaultType(Map<String, String> params, final BaseDataResult<String> listener) {
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        ITApplication.getHttpHelperlocation();
        // The map is neither checked nor copied here, so whatever keys the presenter put in are
        // sent as they are.
        HttpHelper.provideAPIRequestGSON().getFaultType(user.getToken(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Null carries no cause, so the presenter cannot tell one kind of failure
                        // from another.
                        listener.resultListener(null);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        listener.resultListener(DataUtils.getResponseBody(responseBody));
                    }
                });
    }
}

/*
 * Fetches a work order's flow log for the user saved under "User" and passes it to the caller's
 * listener. The request runs on the io scheduler and the result comes back on the Android main
 * thread. onNext forwards the parsed FaultLookFlowlog and onError forwards null, so a listener
 * must read null as failure.
 */
package com.zalrotix.itmaintainpro.model.fault;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultLookFlowlogContract;
import com.zalrotix.itmaintainpro.entity.FaultLookFlowlog;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaultLookFlowlogModel implements FaultLookFlowlogContract.Model{



    @Override
    public void get_FaultFlowlog(String id,BaseDataResult<FaultLookFlowlog> listener) {
        final LoginBean.DataBean.UserBean userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        // Called for its effect before the API is built; its return value is not used.
        ITApplication.getHttpHelperlocation();
        // The token and RongUserId of the stored user go with the work order id on every call.
        HttpHelper.provideAPIRequestGSON().getWorkOrderLogList(userBean.getToken(),id,userBean.getRongUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FaultLookFlowlog>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        listener.resultListener(null);
                    }

                    @Override
                    public void onNext(FaultLookFlowlog result) {
                        listener.resultListener(result);
                    }
                });
    }
}

/*
 * Loads one page of work orders with a given status for the user saved under "User". The request
 * runs on the io scheduler and reports back on the main thread. Each success goes to the listener
 * unchanged. Failures are logged and end as a null result, so callers must check for null before
 * reading the list.
 */
package com.zalrotix.itmaintainpro.model.fault;

import android.util.Log;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultOtherContract;
import com.zalrotix.itmaintainpro.entity.FaultEntity;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaultOtherModel implements FaultOtherContract.Model{

    @Override
    public void get_WorkList(int status,int PAGE_NUM,BaseDataResult<FaultEntity> listener) {
        final LoginBean.DataBean.UserBean userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        ITApplication.getHttpHelperlocation();
        // status and PAGE_NUM are passed through unchanged, together with the stored user's token
        // and RongUserId.
        HttpHelper.provideAPIRequestGSON().getWorkOrderList(userBean.getToken(), status, PAGE_NUM,userBean.getRongUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FaultEntity>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // On error this model logs and reports a null result.
                        Log.e("123123", "" + e.getMessage());
                        listener.resultListener(null);
                    }

                    @Override
                    public void onNext(FaultEntity result) {
                        listener.resultListener(result);
                    }
                });
    }
}

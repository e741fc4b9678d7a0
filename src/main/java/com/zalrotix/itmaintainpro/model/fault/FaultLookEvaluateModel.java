/*
 * Fetches the satisfaction evaluations for one id using the cached user's token and login id,
 * running the call on the io scheduler and returning the parsed SATISFACTIONBean to the listener
 * on the Android main thread.
 */
package com.zalrotix.itmaintainpro.model.fault;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultLookEvaluateContract;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.moduel.fault.bean.SATISFACTIONBean;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaultLookEvaluateModel implements FaultLookEvaluateContract.Model{
    @Override
    public void getEvaluationList(String id,final BaseDataResult<SATISFACTIONBean> listener) {
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        ITApplication.getHttpHelperlocation();
        // ITApplication.getHttpHelperlocation() above is called first for its effect, as in the
        // other models; a missing cached "User" makes getToken throw here before any request.
        HttpHelper.provideAPIRequestGSON().getEvaluationList(user.getToken(), id, user.getRongUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SATISFACTIONBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error is reduced to a null result, with the Throwable discarded.
                        listener.resultListener(null);

                    }

                    @Override
                    public void onNext(SATISFACTIONBean satisfactionBean) {
                        listener.resultListener(satisfactionBean);
                    }
                });

    }
}

/*
 * Lists and deletes the machines of the user saved under "User", sending that user's token and
 * RongUserId with each request. Both calls run the network work on the io scheduler and call back
 * on the main thread. The list call passes a parsed MyMachineEntity to the callback. The delete
 * call passes the response body as a String. Either call passes null on error, so null is the only
 * failure signal a caller receives.
 */
package com.zalrotix.itmaintainpro.model.my;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.MyMachineContract;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.entity.MyMachineEntity;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyMachineModel implements MyMachineContract.Model{



    /**
     * pageNum goes straight to getMachineList; the paging scheme is whatever that endpoint
     * defines.
     */
    @Override
    public void get_MachineList(int pageNum,BaseDataResult<MyMachineEntity> callback) {
        final LoginBean.DataBean.UserBean userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        ITApplication.getHttpHelperlocation();
        HttpHelper.provideAPIRequestGSON().getMachineList(userBean.getToken(),pageNum,userBean.getRongUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyMachineEntity>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        callback.resultListener(null);
                    }

                    @Override
                    public void onNext(MyMachineEntity result) {
                        callback.resultListener(result);
                    }
                });
    }

    /**
     * Deletes a machine by its numeric id and reports the raw reply text rather than a parsed
     * entity.
     */
    @Override
    public void del_Machine(int id,BaseDataResult<String> callback) {
        final LoginBean.DataBean.UserBean userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        ITApplication.getHttpHelperlocation();
        // The id is sent as an int, unlike the remind call, which sends its id as a string.
        HttpHelper.provideAPIRequestGSON().delMachine(userBean.getToken(),id,userBean.getRongUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        callback.resultListener(null);
                    }

                    @Override
                    public void onNext(ResponseBody result) {
                        // DataUtils.getResponseBody turns the body into the String that
                        // BaseDataResult<String> expects.
                        callback.resultListener(DataUtils.getResponseBody(result));
                    }
                });
    }
}

/*
 * Both requests go out without a token, after ITApplication.getHttpHelperSession prepares the
 * helper, and both use deliver, which the other login models also call. deliver runs the request
 * on an IO thread and calls the listener on the main thread with the reply text, or with null when
 * it fails.
 */
package com.zalrotix.itmaintainpro.model.login;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.login.ChooseServiceContract;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地区服务商：区域列表与区域的服务器信息，均取自中心服务器（ITApplication.getHttpHelperSession）。
 */
public class ChooseServiceModel implements ChooseServiceContract.Model {
    @Override
    public void get_ParentArea(BaseDataResult<String> listener) {
        // The session helper is used here rather than getHttpHelperlocation, and it must run
        // before provideAPIRequestGSON, whose service is then used for the call.
        ITApplication.getHttpHelperSession();
        deliver(HttpHelper.provideAPIRequestGSON().getParentArea(), listener);
    }

    @Override
    public void get_Introduction(String id, BaseDataResult<String> listener) {
        ITApplication.getHttpHelperSession();
        deliver(HttpHelper.provideAPIRequestGSON().getIntroduction(id), listener);
    }

    /**
     * Package-private and static so that ForgetPwdModel, LoginModel and SubUnitModel can reuse it
     * without an instance.
     */
    static void deliver(Observable<ResponseBody> call, final BaseDataResult<String> listener) {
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

/*
 * Prepares the HTTP helper and requests the version information without a token or params. The
 * request runs on an IO thread and calls back on the main thread.
 */
package com.zalrotix.itmaintainpro.model.my;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.CheckAppVersionContract;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import okhttp3.ResponseBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 检查APP版本：服务器答复的版本信息（CheckAppBean 的 JSON）原样交给调用方。
 */
public class CheckAppVersionModel implements CheckAppVersionContract.Model {
    @Override
    public void checkAppVersion(final BaseDataResult<String> result) {
        ITApplication.getHttpHelperlocation();
        // Nothing is compared here; checking the reply against the installed version is left to
        // the caller.
        HttpHelper.provideAPIRequestGSON().checkAppVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request yields null, so the caller must check for null before
                        // parsing the result.
                        result.resultListener(null);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        result.resultListener(DataUtils.getResponseBody(responseBody));
                    }
                });
    }
}

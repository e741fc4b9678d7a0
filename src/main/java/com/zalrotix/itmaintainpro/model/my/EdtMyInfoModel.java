/*
 * Fetches the signed-in user's profile and the sub-areas of the stored area, and sends profile
 * edits, each through the private deliver helper. Every request reads the stored "User" bean for
 * its token and calls ITApplication.getHttpHelperlocation() before it gets the API from
 * HttpHelper. The reply text, or null on error, is handed to the caller's BaseDataResult on the
 * Android main thread.
 */
package com.zalrotix.itmaintainpro.model.my;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.EdtMyInfoContract;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人资料：读取、修改，以及所选服务区下的区域列表。
 */
public class EdtMyInfoModel implements EdtMyInfoContract.Model {
    @Override
    public void getSubArea(BaseDataResult<String> result) {
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        ITApplication.getHttpHelperlocation();
        // The area id is read from SharedPreferences under "areaId" at call time, so the list
        // follows whatever value is stored there then.
        deliver(HttpHelper.provideAPIRequestGSON().getSubArea(user.getToken(), SharedPreferencesUtil.get("areaId")), result);
    }

    @Override
    public void getPersonalInfo(BaseDataResult<String> result) {
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        ITApplication.getHttpHelperlocation();
        deliver(HttpHelper.provideAPIRequestGSON().getPersonalInfo(user.getToken()), result);
    }

    @Override
    public void edtMyInfo(Map<String, String> params, BaseDataResult<String> result) {
        LoginBean.DataBean.UserBean user = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        // The params map becomes a JSON object body: for example a map {"a"→"x"} is sent as
        // {"a":"x"} with content type application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), new JSONObject(params).toString());
        ITApplication.getHttpHelperlocation();
        deliver(HttpHelper.provideAPIRequestGSON().edtMyInfo(user.getToken(), body), result);
    }

    /**
     * Subscribing on the IO scheduler keeps the network call off the main thread, and observing on
     * the main thread lets result callbacks touch views.
     */
    private static void deliver(Observable<ResponseBody> call, final BaseDataResult<String> result) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error becomes a null result, so callers treat null as failure; the
                        // exception itself is not passed on.
                        result.resultListener(null);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The body is turned into the String handed to the caller.
                        result.resultListener(DataUtils.getResponseBody(responseBody));
                    }
                });
    }
}

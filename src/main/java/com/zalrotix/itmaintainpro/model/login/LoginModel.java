/*
 * Login and binding pass the reply straight to the presenter through ChooseServiceModel.deliver.
 * tokenRef instead supplies its own listener, which parses the reply and, on success, stores the
 * new token and user. None of the calls reads a stored token.
 */
package com.zalrotix.itmaintainpro.model.login;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.login.LoginContract;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.http.HttpHelper;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 登录：账号登录与第三方登录、绑定第三方账号，以及每日的令牌刷新（刷新结果由本类保存，调用方不取结果）。
 */
public class LoginModel implements LoginContract.Model {
    @Override
    public void loginByUser(Map<String, String> params, BaseDataResult<String> listener) {
        ITApplication.getHttpHelperlocation();
        ChooseServiceModel.deliver(HttpHelper.provideAPIRequestGSON().loginByUser(body(params)), listener);
    }

    @Override
    public void bindQuickLogin(Map<String, String> params, BaseDataResult<String> listener) {
        ITApplication.getHttpHelperlocation();
        ChooseServiceModel.deliver(HttpHelper.provideAPIRequestGSON().bindQuickLogin(body(params)), listener);
    }

    @Override
    public void tokenRef(Map<String, String> params) {
        ITApplication.getHttpHelperlocation();
        // The caller gets no callback; a failure is silent and leaves the stored token and user
        // unchanged.
        ChooseServiceModel.deliver(HttpHelper.provideAPIRequestGSON().tokenRef(body(params)), new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                // Only a resCode of 0 counts as success: a null reply, or a code such as 1,
                // returns here before anything is saved.
                if (result == null || Integer.parseInt(DataUtils.getResultCode(result).get("resCode")) != 0) {
                    return;
                }
                // 保存今天的令牌，与登录时相同
                LoginBean.DataBean.UserBean userBean = DataUtils.dataOperate(LoginBean.class, result).getData().getUser();
                // The token is stored with today's date as its key, so a token saved on another
                // day sits under a different key.
                SharedPreferencesUtil.put(DataUtils.getCurrentDate(), userBean.getToken());
                DataUtils.saveData("User", userBean);
            }
        });
    }

    private static RequestBody body(Map<String, String> params) {
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject(params).toString());
    }
}

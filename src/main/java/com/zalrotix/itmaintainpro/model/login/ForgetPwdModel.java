/*
 * Each of the four calls prepares the HTTP helper with getHttpHelperlocation, turns its params
 * into a JSON body and passes the request to ChooseServiceModel.deliver. None of them reads the
 * stored user, so no saved user is needed.
 */
package com.zalrotix.itmaintainpro.model.login;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.login.ForgetPwdContract;
import com.zalrotix.itmaintainpro.http.HttpHelper;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONObject;

/**
 * 短信验证码、手机号检查、修改密码与注册：均在登录前调用，不带令牌。
 */
public class ForgetPwdModel implements ForgetPwdContract.Model {
    @Override
    public void sendMessage(Map<String, String> params, BaseDataResult<String> listener) {
        ITApplication.getHttpHelperlocation();
        // deliver calls the listener on the main thread with the reply text, or with null on
        // failure.
        ChooseServiceModel.deliver(HttpHelper.provideAPIRequestGSON().sendMessage(body(params)), listener);
    }

    @Override
    public void checkPhone(Map<String, String> params, BaseDataResult<String> listener) {
        ITApplication.getHttpHelperlocation();
        ChooseServiceModel.deliver(HttpHelper.provideAPIRequestGSON().checkPhone(body(params)), listener);
    }

    @Override
    public void changePwd(Map<String, String> params, BaseDataResult<String> listener) {
        ITApplication.getHttpHelperlocation();
        ChooseServiceModel.deliver(HttpHelper.provideAPIRequestGSON().changePwd(body(params)), listener);
    }

    @Override
    public void registerUser(Map<String, String> params, BaseDataResult<String> listener) {
        ITApplication.getHttpHelperlocation();
        ChooseServiceModel.deliver(HttpHelper.provideAPIRequestGSON().registerUser(body(params)), listener);
    }

    /**
     * A private copy of the same conversion the other models use; string values stay JSON strings,
     * so a phone number keeps any leading zero.
     */
    private static RequestBody body(Map<String, String> params) {
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject(params).toString());
    }
}

/*
 * Declares the roles for SMS sending, phone checking, password change and user registration. Each
 * Presenter method takes a parameter map and matches a Model method that adds a BaseDataResult
 * listener for the String reply. The View receives that String in the matching _result callback.
 */
package com.zalrotix.itmaintainpro.contract.login;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;

import java.util.Map;

/**
 * Descriptions: 发送短信
 */
public interface ForgetPwdContract {
    interface Model extends BaseModel {
        void sendMessage(Map<String, String> params, BaseDataResult<String> listener);
        /**
         * checkPhone sits beside sendMessage, but this contract does not enforce any order between
         * them or the other calls.
         */
        void checkPhone(Map<String, String> params, BaseDataResult<String> listener);

        void changePwd(Map<String, String> params, BaseDataResult<String> listener);

        void registerUser(Map<String, String> params, BaseDataResult<String> listener);
    }

    interface View extends BaseView {
        void sendMessage_result(String result);
        void checkPhone_result(String result);

        void changePwd_result(String result);

        void registerUser_result(String result);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void sendMessage(Map<String, String> params);
        public abstract void checkPhone(Map<String, String> params);
        public abstract void changePwd(Map<String, String> params);

        public abstract void registerUser(Map<String, String> params);
    }
}

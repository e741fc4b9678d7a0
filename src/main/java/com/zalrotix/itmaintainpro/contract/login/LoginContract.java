/*
 * Declares the roles for logging in by user credentials and binding a quick login. Each request's
 * String reply reaches the View through a _result callback.
 */
package com.zalrotix.itmaintainpro.contract.login;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;

import java.util.Map;

/**
 * Descriptions: 登录
 */
public interface LoginContract {
    interface Model extends BaseModel {
        void loginByUser(Map<String, String> params, BaseDataResult<String> listener);

        void bindQuickLogin(Map<String, String> params, BaseDataResult<String> listener);

        /**
         * tokenRef takes no listener and has no Presenter or View counterpart, so this contract
         * gives no way to report its outcome.
         */
        void tokenRef(Map<String, String> params);
    }

    interface View extends BaseView {
        void loginByUser_result(String result);

        void bindQuickLogin_result(String result);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void loginByUser(Map<String, String> params);

        public abstract void bindQuickLogin(Map<String, String> params);

    }
}

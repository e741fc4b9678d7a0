/*
 * Sends login requests to LoginModel. loginByUser and bindQuickLogin each show progress and
 * forward the map. In the model's callback they hide progress, then pass the raw result string to
 * the view, or show a fixed failure message when it is null.
 */
package com.zalrotix.itmaintainpro.presenter.login;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.login.LoginContract;
import com.zalrotix.itmaintainpro.model.login.LoginModel;

import java.util.Map;

public class LoginPresenter extends LoginContract.Presenter {
    private LoginContract.View view;
    private LoginModel model = new LoginModel();

    public LoginPresenter(LoginContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void loginByUser(Map<String, String> data) {
        view.showProgress();
        model.loginByUser(data, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                // Dismissed before branching, so the indicator closes on both the success and the
                // null path.
                view.dissProgress();
                if (result != null) {
                    view.loginByUser_result(result);
                } else {
                    view.showMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }

    /**
     * Same flow as loginByUser with a different model call and view callback. No parsing happens
     * here, so the view reads the response itself.
     */
    @Override
    public void bindQuickLogin(Map<String, String> data) {
        view.showProgress();
        model.bindQuickLogin(data, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    view.bindQuickLogin_result(result);
                } else {
                    view.showMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }
}

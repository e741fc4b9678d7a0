/*
 * Handles the account-recovery and registration requests of one view: sendMessage, checkPhone,
 * changePwd and registerUser. Each passes its map to ForgetPwdModel. Every method runs the same
 * cycle: show progress, hide it in the callback, then pass a non-null result string unparsed to
 * the matching *_result method. A null result produces a fixed failure message instead. The
 * presenter holds no state between calls, so any ordering among them is left to the view.
 */
package com.zalrotix.itmaintainpro.presenter.login;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.login.ForgetPwdContract;
import com.zalrotix.itmaintainpro.model.login.ForgetPwdModel;

import java.util.Map;

public class ForgetPwdPresenter extends ForgetPwdContract.Presenter {
    /**
     * Set once in the constructor and referenced from every callback, so the view is held for as
     * long as a request is pending.
     */
    private ForgetPwdContract.View view;
    private ForgetPwdModel model = new ForgetPwdModel();

    public ForgetPwdPresenter(ForgetPwdContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void sendMessage(Map<String, String> data) {
        view.showProgress();
        model.sendMessage(data, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // The string is passed unparsed, so checking whether the server accepted the
                    // request is the view's job.
                    view.sendMessage_result(result);
                } else {
                    view.showMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }

    @Override
    public void checkPhone(Map<String, String> data) {
        view.showProgress();
        model.checkPhone(data, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // Same rule as sendMessage: the raw response goes to checkPhone_result and its
                    // content is not inspected here.
                    view.checkPhone_result(result);
                } else {
                    view.showMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }

    @Override
    public void changePwd(Map<String, String> data) {
        view.showProgress();
        model.changePwd(data, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // A non-null response reaches changePwd_result whether or not the server
                    // reported success, since only null is treated as failure.
                    view.changePwd_result(result);
                } else {
                    view.showMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }

    @Override
    public void registerUser(Map<String, String> data) {
        view.showProgress();
        model.registerUser(data, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // Registration follows the identical flow, and the view receives the raw
                    // string from registerUser_result.
                    view.registerUser_result(result);
                } else {
                    view.showMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }
}

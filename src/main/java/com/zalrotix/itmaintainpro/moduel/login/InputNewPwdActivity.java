/*
 * Handles the second step of a reset, where the phone and code come in as the intent extras
 * "PHONE" and "msgCode". The screen only asks for the new password twice. After local checks,
 * asyncChangePwd sends the account, the encrypted password and the code to
 * ForgetPwdPresenter.changePwd. The presenter answers through ForgetPwdContract.View, and only
 * changePwd_result acts; the other result callbacks are empty. A zero resCode clears the user and
 * finishes the tracked activities, then logs out of RongIM and opens ChooseServerActivity.
 */
package com.zalrotix.itmaintainpro.moduel.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.common.tool.ExitAppUtils;
import com.zalrotix.itmaintainpro.common.tool.RegexValidator;
import com.zalrotix.itmaintainpro.contract.login.ForgetPwdContract;
import com.zalrotix.itmaintainpro.presenter.login.ForgetPwdPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.MD5Utils;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 输入新密码
 */
public class InputNewPwdActivity extends BaseActivity implements ForgetPwdContract.View {

    private Button btn_commit;
    private EditText edit_user_pwd,edit_user_repwd;

    private ForgetPwdPresenter forgetpwdpresenter;

    /**
     * msgCode and PHONE are set once in initData and read only when the request is built.
     */
    private String msgCode,pwd,repwd,PHONE;

    /**
     * 设置layout布局
     */
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_input_new_pwd);
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        setPagTitle("重置密码");
        edit_user_pwd = (EditText) findViewById(R.id.edit_user_pwd);
        edit_user_repwd = (EditText) findViewById(R.id.edit_user_repwd);
        btn_commit = (Button) findViewById(R.id.btn_commit);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        forgetpwdpresenter = new ForgetPwdPresenter(this);

        // getStringExtra gives null for a missing extra, and that null is put into the request map
        // unchanged.
        msgCode = getIntent().getStringExtra("msgCode");
        PHONE = getIntent().getStringExtra("PHONE");
    }

    /**
     * 初始化事件
     */
    @Override
    public void initListener() {

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure with one toast. The order is
                // empty password, then the password rule, then an empty repeat, then a mismatch of
                // the trimmed values.
                pwd = edit_user_pwd.getText().toString().trim();
                if(TextUtils.isEmpty(pwd))
                {
                    showShortToast("请填写密码！");
                }
                else
                {
                    if(!RegexValidator.isPassword(pwd))
                    {
                        showShortToast("密码必须是包含字母、数字的6-16字符！");
                    }
                    else
                    {
                        repwd = edit_user_repwd.getText().toString().trim();
                        if(TextUtils.isEmpty(repwd))
                        {
                            showShortToast("请再次填写密码！");
                        }
                        else
                        {
                            if(!pwd.equals(repwd))
                            {
                                showShortToast("两次密码输入不一致！");
                            }
                            else
                            {
                                asyncChangePwd();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Unlike ForgetPwdActivity, the account and code come from the intent instead of input fields.
     */
    private void asyncChangePwd()
    {
        Map<String,String> dataMap = new HashMap<String,String>();
        dataMap.put("account",PHONE);
        try {
            // hashed as ForgetPwdActivity and the login send it
            pwd = MD5Utils.encrypt(pwd,GlobalParam.key).trim();
        } catch (Exception e) {
            // The request is still sent after a caught exception, with pwd holding its value from
            // before the call.
            e.printStackTrace();
        }
        dataMap.put("password", pwd.trim());
        dataMap.put("msgCode",msgCode);
        forgetpwdpresenter.changePwd(dataMap);
    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void dissProgress() {
        dismissDialog();
    }

    @Override
    public void showMessage(String msg) {
        showShortToast(msg);
    }

    @Override
    public void sendMessage_result(String result) {

    }

    @Override
    public void checkPhone_result(String result) {

    }

    @Override
    public void changePwd_result(String result) {
        Map<String,String> resultMap = DataUtils.getResultCode(result);

        // resCode must be present and numeric or parseInt throws. Zero means success, and any
        // other value shows errorMsg and leaves the fields as they are.
        int code = Integer.parseInt(resultMap.get("resCode"));
        if(code==0)
        {
            showShortToast("修改成功，请登录！");
            goToLogin();
        }
        else
        {
            showShortToast(resultMap.get("errorMsg"));
        }
    }

    @Override
    public void registerUser_result(String result) {

    }

    public void goToLogin() {
        // The user is cleared before every tracked activity is finished and RongIM is logged out,
        // so the login screen starts with no session.
        GlobalParam.CurUser = null;
        List<Activity> acts = ExitAppUtils.getInstance().getActList();
        for (Activity act : acts) {
            act.finish();
        }
        RongIM.getInstance().logout();
        mContext.startActivity(new Intent(mContext,ChooseServerActivity.class));
    }
}

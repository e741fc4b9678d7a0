/*
 * Resets a forgotten password in one screen, talking to ForgetPwdPresenter through the
 * ForgetPwdContract.View callbacks. Tapping the code link sends the typed phone to sendMessage. A
 * successful reply sets isSendMessage and starts the countdown widget in place of the link. The
 * next button checks the phone, the code, that a code was sent, the password rule and the repeat,
 * then asyncChangePwd submits them. A successful changePwd_result logs out and restarts at
 * ChooseServerActivity.
 */
package com.zalrotix.itmaintainpro.moduel.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.common.tool.ExitAppUtils;
import com.zalrotix.itmaintainpro.common.tool.RegexValidator;
import com.zalrotix.itmaintainpro.contract.login.ForgetPwdContract;
import com.zalrotix.itmaintainpro.presenter.login.ForgetPwdPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.MD5Utils;
import com.zalrotix.itmaintainpro.widget.AccoutSafeTimeTextView;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity implements ForgetPwdContract.View {

    private Button btn_next;
    private TextView tv_get_vcode;
    private EditText edit_user_phone,edit_vcode,edit_user_pwd,edit_user_repwd;
    /**
     * Countdown shown in place of tv_get_vcode while a code request is cooling down.
     */
    private AccoutSafeTimeTextView ttv_time;

    private ForgetPwdPresenter forgetpwdpresenter;

    /**
     * getVCode starts as an empty string, while the other strings are null until their click
     * handlers fill them from the fields.
     */
    private String phoneSendVcode,phonePast,getVCode="",pwd,repwd;

    /**
     * Becomes true only in sendMessage_result on a zero resCode and is never set back, so once one
     * code has been sent, later submits pass the sent-code check.
     */
    private Boolean isSendMessage = false;

    private static final int SEND_FINISH = 0;

    /**
     * 设置layout布局
     */
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_forgetpwd);
    }

    /**
     * 初始化view
     */
    @Override
    public void initView() {
        setPagTitle("修改密码");
        btn_next = (Button) findViewById(R.id.btn_next);
        tv_get_vcode = (TextView) findViewById(R.id.tv_get_vcode);
        edit_user_phone = (EditText) findViewById(R.id.edit_user_phone);
        edit_vcode = (EditText) findViewById(R.id.edit_vcode);
        edit_user_pwd = (EditText) findViewById(R.id.edit_user_pwd);
        edit_user_repwd = (EditText) findViewById(R.id.edit_user_repwd);
        ttv_time = (AccoutSafeTimeTextView) findViewById(R.id.ttv_time);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        forgetpwdpresenter = new ForgetPwdPresenter(this);
    }

    /**
     * 初始化事件
     */
    @Override
    public void initListener() {
        tv_get_vcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone used for the code request is kept apart from phonePast, which is
                // reread at submit.
                phoneSendVcode = edit_user_phone.getText().toString().trim();
                if(TextUtils.isEmpty(phoneSendVcode))
                {
                    showShortToast("请填写手机号！");
                }
                else
                {
                    Map<String,String> dataMap = new HashMap<String,String>();
                    dataMap.put("phone",phoneSendVcode);
                    // The type value "1" is passed to the presenter as given.
                    dataMap.put("type","1");
                    forgetpwdpresenter.sendMessage(dataMap);
                }
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure, so only one toast
                // shows per tap. An empty phone is reported before the code, the send state, the
                // password rule and the match.
                phonePast = edit_user_phone.getText().toString().trim();
                if(TextUtils.isEmpty(phonePast))
                {
                    showShortToast("请填写手机号！");
                }
                else
                {
                    getVCode = edit_vcode.getText().toString().trim();
                    if(TextUtils.isEmpty(getVCode))
                    {
                        showShortToast("请填写验证码！");
                    }
                    else
                    {
                        // A typed code is not enough; submission also needs a code request this
                        // screen saw succeed.
                        if(!isSendMessage)
                        {
                            showShortToast("请发送验证码！");
                        }
                        else
                        {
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
                                        // The comparison uses the trimmed values, so " abc123" and
                                        // "abc123 " count as equal.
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
                    }
                }
            }
        });
    }

    /**
     * Builds the change request from phonePast, the encrypted password and the typed code, and
     * hands it to changePwd.
     */
    private void asyncChangePwd()
    {
        Map<String,String> dataMap = new HashMap<String,String>();
        dataMap.put("account",phonePast);
        try {
            // This overwrites the pwd field. A second submit still works because the click handler
            // reads pwd again from the field before this runs.
            pwd = MD5Utils.encrypt(pwd,GlobalParam.key).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataMap.put("password", pwd);
        dataMap.put("msgCode",getVCode);
        forgetpwdpresenter.changePwd(dataMap);
    }
    /**
     * Called after a successful code send.
     */
    public void reStartMyTimer() {

        // The isRun guard keeps a running countdown from being restarted or given a second end
        // listener.
        if (!ttv_time.isRun()) {
            tv_get_vcode.setVisibility(View.GONE);
            ttv_time.setVisibility(View.VISIBLE);
            ttv_time.setTimes(new long[]{0, 0, 0, 61});
            ttv_time.run();

            // When the countdown ends, the code link is shown again so the user can ask for
            // another code.
            ttv_time.setOnTimeEndLsner(new AccoutSafeTimeTextView.OnTimeEnd() {
                @Override
                public void onEnd() {
                    tv_get_vcode.setVisibility(View.VISIBLE);
                    ttv_time.setVisibility(View.GONE);
                }
            });
        }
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
        // The reply must parse to a map with a numeric resCode; a missing key makes toString or
        // parseInt throw. Zero means success, and any other value shows errorMsg.
        Map<String,String> dataMap = DataUtils.getResultCode(result);
        int code = Integer.parseInt(dataMap.get("resCode").toString());
        if(code==0)
        {
            showShortToast("验证码发送成功，请注意查收短信!");
            isSendMessage = true;
            reStartMyTimer();
        }
        else
        {
            showShortToast(dataMap.get("errorMsg").toString());
        }
    }

    @Override
    public void checkPhone_result(String result) {

    }

    @Override
    public void changePwd_result(String result) {
        Map<String,String> resultMap = DataUtils.getResultCode(result);

        // The same zero-means-success rule holds here. Success leads straight to goToLogin, and
        // any other code leaves the form as filled.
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
        // Clears the current user first, then finishes every activity in the ExitAppUtils list. It
        // also logs out of RongIM before opening ChooseServerActivity from mContext.
        GlobalParam.CurUser = null;
        List<Activity> acts = ExitAppUtils.getInstance().getActList();
        for (Activity act : acts) {
            act.finish();
        }
        RongIM.getInstance().logout();
        mContext.startActivity(new Intent(mContext,ChooseServerActivity.class));
    }
}

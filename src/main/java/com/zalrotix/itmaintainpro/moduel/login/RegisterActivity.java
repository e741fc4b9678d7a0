/*
 * Registers a new account by phone number. Tapping the get-code link first asks the presenter to
 * check the phone; only when that check returns resCode 0 does checkPhone_result ask the presenter
 * to send the SMS code and, once sent, start a countdown in place of the link. The register button
 * validates every input, hashes the password with MD5Utils and GlobalParam.key, and submits it
 * through the same presenter. Each ForgetPwdContract.View callback parses the server reply with
 * DataUtils.getResultCode and shows errorMsg on failure. The phone field is shared state: it
 * records the number the code was requested for, and registration uses it as the account.
 */
package com.zalrotix.itmaintainpro.moduel.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.common.tool.RegexValidator;
import com.zalrotix.itmaintainpro.contract.login.ForgetPwdContract;
import com.zalrotix.itmaintainpro.presenter.login.ForgetPwdPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.MD5Utils;
import com.zalrotix.itmaintainpro.widget.AccoutSafeTimeTextView;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements ForgetPwdContract.View{

    private Button btn_register;

    private String loginType;

    private String loginUnion;

    private TextView tv_get_vcode, tv_tologin;

    private EditText edit_user_phone, edit_vcode, edit_user_pwd, edit_user_repwd;

    private ForgetPwdPresenter forgetPwdPresenter;

    private View area_vcode;

    private String phone ;

    private AccoutSafeTimeTextView ttv_time ;

    /**
     * Filled from the code box on each register click and read afterwards by asyncRegisterUser.
     */
    private String getVCode = "";

    private String pwd;

    private String repwd;

    private final static int SEND_FINISH = 0;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void initView() {
        tv_get_vcode = (TextView) findViewById(R.id.tv_get_vcode);
        tv_tologin = (TextView) findViewById(R.id.tv_tologin);
        edit_user_phone = (EditText) findViewById(R.id.edit_user_phone);
        edit_vcode = (EditText) findViewById(R.id.edit_vcode);
        edit_user_pwd = (EditText) findViewById(R.id.edit_user_pwd);
        edit_user_repwd = (EditText) findViewById(R.id.edit_user_repwd);
        btn_register = (Button) findViewById(R.id.btn_register);
        area_vcode = findViewById(R.id.area_vcode);
        ttv_time = (AccoutSafeTimeTextView) findViewById(R.id.ttv_time);
    }

    @Override
    public void initData() {
        loginType = getIntent().getStringExtra("loginType");
        loginUnion = getIntent().getStringExtra("loginUnion");
        forgetPwdPresenter = new ForgetPwdPresenter(RegisterActivity.this);
    }

    @Override
    public void initListener() {
        tv_get_vcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the field rather than a local so the register handler can later check
                // that the number has not changed since the code was requested.
                phone=edit_user_phone.getText().toString().trim();
                // Only emptiness and length are checked, after trimming, so any 11-character text
                // passes here.
                if(!TextUtils.isEmpty(phone)&&phone.length()==11){
                    Map<String, String> dataMap = new HashMap<String, String>();
                    dataMap.put("phone", phone);
                    // This call only checks the phone; the SMS is requested later from
                    // checkPhone_result, and only if the check succeeds.
                    forgetPwdPresenter.checkPhone(dataMap);
                }else{
                    showShortToast("请填写正确的手机号！");
                }
            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read fresh instead of from the phone field so that the final check can spot a
                // number edited after the code was sent. If no code was ever requested, phone is
                // still null, equals returns false, and the mismatch toast is shown.
                String typedPhone=edit_user_phone.getText().toString().trim();
                if(!TextUtils.isEmpty(typedPhone)&&typedPhone.length()==11){
                    // Checks run in a fixed order: phone, code, password present, password format,
                    // confirmation present, passwords equal, phone unchanged. The first failure
                    // shows one toast and stops.
                    getVCode = edit_vcode.getText().toString().trim();
                    if (TextUtils.isEmpty(getVCode)) {
                        showShortToast("请填写验证码！");
                    } else {
                        pwd = edit_user_pwd.getText().toString().trim();
                        if (TextUtils.isEmpty(pwd)) {
                            showShortToast("请填写密码！");
                        } else if (!RegexValidator.isPassword(pwd)) {
                            showShortToast("密码必须是包含字母、数字的6-16字符！");
                        } else {
                            repwd = edit_user_repwd.getText().toString().trim();
                            if (TextUtils.isEmpty(repwd)) {
                                showShortToast("请再次填写密码！");
                            } else if (!pwd.equals(repwd)) {
                                showShortToast("两次密码输入不一致！");
                            } else if (!typedPhone.equals(phone)) {
                                showShortToast("发送验证码的手机号与当前填写的手机号不一致！");
                            } else {
                                asyncRegisterUser();
                            }
                        }
                    }
                }else{
                    showShortToast("请填写正确手机号！");
                }
            }
        });
        tv_tologin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

        /**
         * Builds the registration request from the phone, getVCode and pwd fields. These are all
         * set by the register click handler, so this must only run after that handler's checks
         * pass. loginType is always sent as "AC".
         */
        private void asyncRegisterUser(){
            Map<String,String> dataMap = new HashMap<String,String>();
            dataMap.put("account", phone);
            dataMap.put("loginType", "AC");
            dataMap.put("msgCode", getVCode);

            try {
                // Overwrites the pwd field with the hash. Each register click reads pwd again from
                // the input box, so repeated clicks hash the typed text, not an earlier hash.
                pwd = MD5Utils.encrypt(pwd, GlobalParam.key).trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
            dataMap.put("password", pwd.trim());

            forgetPwdPresenter.registerUser(dataMap);
        }

    /**
     * Does nothing while a countdown is already running, so a repeated send result cannot restart
     * it. Otherwise it swaps the get-code link for the countdown view.
     */
    public void reStartMyTimer(){
        if(!ttv_time.isRun()) {
            tv_get_vcode.setVisibility(View.GONE);
            ttv_time.setVisibility(View.VISIBLE);
            ttv_time.setTimes(new long[]{0, 0, 0, 61});
            ttv_time.run();
            // When the countdown ends, the link is shown again so a new code can be requested.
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
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        // resCode must parse as an integer; 0 means success and any other value shows the server's
        // errorMsg.
        if (Integer.parseInt(dataMap.get("resCode").toString()) == 0) {
            showShortToast("验证码发送成功，请注意查收短信!");
            reStartMyTimer();
        } else {
            showShortToast(dataMap.get("errorMsg").toString());
        }
    }

    @Override
    public void checkPhone_result(String result) {
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        if (Integer.parseInt(dataMap.get("resCode").toString()) == 0) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("type", "0");
            map.put("phone", phone);
            // The number sent is the one saved in the phone field at click time, so it is the same
            // one that was checked.
            forgetPwdPresenter.sendMessage(map);
        } else {
            showShortToast(dataMap.get("errorMsg").toString());
        }
    }

    /**
     * Left empty because this screen only calls checkPhone, sendMessage and registerUser.
     */
    @Override
    public void changePwd_result(String result) {

    }

    @Override
    public void registerUser_result(String result) {
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        // On success the activity finishes, returning to the screen beneath it, just as the
        // to-login link does.
        if (Integer.parseInt(dataMap.get("resCode").toString()) == 0) {
            showShortToast("注册成功，请登录！");
            finish();
        } else {
            showShortToast(dataMap.get("errorMsg").toString());
        }
    }
}

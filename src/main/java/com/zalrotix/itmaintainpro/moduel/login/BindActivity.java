/*
 * Lets a user link an account to a quick-login identity, then loads their profile and opens the
 * right next screen. The bind button checks that both fields are filled, hashes the password and
 * sends the account together with the type and loginUnion extras from the launching intent through
 * LoginPresenter. On a success code it saves the token and user, then asks EdtMyInfoPresenter for
 * the personal profile. The profile callback reads the loginBean saved by the bind callback, so
 * the two replies must arrive in that order.
 */
package com.zalrotix.itmaintainpro.moduel.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.MainTabActivity;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.contract.login.LoginContract;
import com.zalrotix.itmaintainpro.contract.my.EdtMyInfoContract;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.entity.PersonalInfo;
import com.zalrotix.itmaintainpro.moduel.login.bean.SubtAreaBean;
import com.zalrotix.itmaintainpro.presenter.login.LoginPresenter;
import com.zalrotix.itmaintainpro.presenter.my.EdtMyInfoPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.MD5Utils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

public class BindActivity extends BaseActivity implements LoginContract. View ,EdtMyInfoContract.View{

    private LoginPresenter             loginPresenter ;
    private LoginBean loginBean;
    /**
     * Optional extras from the launching intent; each is added to the bind request only when
     * non-empty.
     */
    private String loginType;
    private String loginUnion;
    private TextView tv_tologin;
    private EditText edit_user_phone ;
    private EditText edit_user_pwd;
    private Button btn_register;
    /**
     * pwd first holds the typed text and is then replaced by its hash; each click reads the field
     * again, so the hash is applied only once per attempt.
     */
    private String phone,pwd;
    private EdtMyInfoPresenter             edtMyInfoPresenter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_bind);
    }

    @Override
    public void initView() {
        setPagTitle("绑定用户");
        tv_tologin = (TextView) findViewById(R.id.tv_tologin);
        edit_user_phone = (EditText) findViewById(R.id.edit_user_phone);
        edit_user_pwd = (EditText) findViewById(R.id.edit_user_pwd);
        btn_register = (Button) findViewById(R.id.btn_register);
        loginPresenter = new LoginPresenter(this);
        edtMyInfoPresenter = new EdtMyInfoPresenter(this);
    }

    @Override
    public void initData() {
        loginType = getIntent().getStringExtra("loginType");
        loginUnion = getIntent().getStringExtra("loginUnion");
    }

    @Override
    public void initListener() {
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = edit_user_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    showShortToast("请填写用户名或手机号！");
                    return;
                }
                pwd = edit_user_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    showShortToast("请填写密码！");
                    return;
                }
                asyncBindUser();
            }
        });

        tv_tologin.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    private void asyncBindUser() {
        Map<String,String> map = new HashMap<>();
        try {
            // If encryption throws, the exception is only printed and the request still goes out
            // with pwd as it was.
            pwd = MD5Utils.encrypt(pwd, GlobalParam.key).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        map.put("account", phone);
        map.put("password", pwd);

        // Empty or missing extras are left out of the map instead of being sent as blank values.
        if(!TextUtils.isEmpty(loginType)) {
            map.put("type", loginType);
        }

        if(!TextUtils.isEmpty(loginUnion)) {
            map.put("loginUnion", loginUnion);
        }
        loginPresenter.bindQuickLogin(map);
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

    /**
     * Empty because this screen only sends the bind request, never the plain login one.
     */
    @Override
    public void loginByUser_result(String result) {

    }

    @Override
    public void bindQuickLogin_result(String result) {
        // A resCode of 0 means success; any other code shows the server's errorMsg as a toast, and
        // nothing is stored.
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            loginBean = DataUtils.dataOperate(LoginBean.class, result);
            // The token is stored under a key built from DataUtils.getCurrentDate(), not under a
            // fixed name.
            SharedPreferencesUtil.put(DataUtils.getCurrentDate(), loginBean.getData().getUser().getToken());
            LoginBean.DataBean.UserBean userBean = loginBean.getData().getUser();
            DataUtils.saveData("User",userBean);
            // The profile is requested only after the user is saved, because
            // getPersonalInfo_result reads loginBean to choose the next screen.
            edtMyInfoPresenter.getPersonalInfo();
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }

    @Override
    public void edtMyInfo_result(String result) {

    }

    @Override
    public void getSubArea_result(SubtAreaBean result) {

    }

    @Override
    public void getPersonalInfo_result(PersonalInfo result) {
        if (Integer.parseInt(result.getResCode()) == 0) {
            // Called on success before the profile is saved and the next screen opens.
            ITApplication.ResetHttpHelper();
            PersonalInfo.DataBean.GetPersonalVoBean itemBean =
                    result.getData().getGetPersonalVo();

            DataUtils.saveData("personalInfo", itemBean);
            SharedPreferencesUtil.put("userName",itemBean.getUserName());

            // Users whose role name contains the teacher text need both unitId and areaId. For
            // example, a unitId with an empty areaId sends them to ToFillInfoActivity. Every other
            // role goes straight to MainTabActivity.
            if(loginBean.getData().getUser().getRoleName().contains("老师")) {
                if (!TextUtils.isEmpty(itemBean.getUnitId()) && !TextUtils.isEmpty(itemBean.getAreaId())) {
                    startActivity(new Intent(mContext, MainTabActivity.class));
                } else {
                    startActivity(new Intent(mContext, ToFillInfoActivity.class));
                }
            } else {
                startActivity(new Intent(mContext, MainTabActivity.class));
            }
        } else {
            showShortToast(result.getErrorMsg());
        }
    }
}

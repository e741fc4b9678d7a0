/*
 * Signs the user in, either with an account and password or through QQ, WeChat or Weibo, then
 * loads the user's profile and opens the next screen. Each path builds a request map and sends it
 * to LoginPresenter.loginByUser. The third-party paths first store loginType and loginUnion in
 * fields, and asyncULogin builds its request from them. The answer arrives in loginByUser_result,
 * which either opens BindActivity or saves the session and asks EdtMyInfoPresenter for the
 * profile. getPersonalInfo_result then picks between ToFillInfoActivity and MainTabActivity. The
 * WeChat path spans two resumes of this screen through the static isWXLogin and WX_CODE.
 */
package com.zalrotix.itmaintainpro.moduel.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrotix.itmaintainpro.ITApplication;
import com.zalrotix.itmaintainpro.MainTabActivity;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.common.set.Log;
import com.zalrotix.itmaintainpro.common.tool.ComUtils;
import com.zalrotix.itmaintainpro.common.tool.ExitAppUtils;
import com.zalrotix.itmaintainpro.contract.login.LoginContract;
import com.zalrotix.itmaintainpro.contract.my.EdtMyInfoContract;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.entity.PersonalInfo;
import com.zalrotix.itmaintainpro.moduel.login.bean.SinaConstants;
import com.zalrotix.itmaintainpro.moduel.login.bean.SubtAreaBean;
import com.zalrotix.itmaintainpro.presenter.login.LoginPresenter;
import com.zalrotix.itmaintainpro.presenter.my.EdtMyInfoPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.MD5Utils;
import com.zalrotix.itmaintainpro.utils.PhoneInfoUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;
import com.zalrotix.itmaintainpro.wxapi.HttpUtil;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for both presenters, but only loginByUser_result and getPersonalInfo_result
 * do any work; the other result callbacks are empty.
 */
public class LoginActivity extends BaseActivity implements LoginContract.View,EdtMyInfoContract.View {
    /**
     * Request code for BindActivity; onActivityResult acts on it only when the result is
     * RESULT_OK.
     */
    private static final int REQ_TO_REGISTER=88;
    private ImageView img_qqlogin,img_wxlogin,img_wblogin;
    private EditText edit_user_name,edit_user_pwd;
    private TextView tv_cancel,tv_register,tv_forget_pwd;
    private Button btn_login;
    private String userName,userPwd;
    private SsoHandler mSsoHandler;
    private AuthInfo mAuthInfo;
    private Oauth2AccessToken mAccessToken;
    private Tencent mTencent;
    private LoginPresenter loginpresenter;
    private EdtMyInfoPresenter edtMyInfoPresenter;
    private IWXAPI wxApi;
    /**
     * Static, so it lives beyond this instance; onResume reads it together with WX_CODE, and
     * loadWXUserInfo clears both once its requests finish.
     */
    public static boolean isWXLogin = false;
    public static String WX_CODE = "";
    /**
     * Each third-party flow sets these just before asyncULogin, and asyncULogin reads them again
     * after BindActivity returns OK, so they must still hold the values from that same flow.
     */
    private String loginUnion,loginType;
    /**
     * Set by loginByUser_result and read by getPersonalInfo_result for the role check, so the
     * profile result must follow a successful login result.
     */
    private LoginBean loginBean;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initView() {
        edit_user_name=findViewById(R.id.edit_user_name);
        edit_user_pwd=findViewById(R.id.edit_user_pwd);
        btn_login=findViewById(R.id.btn_login);
        tv_cancel=findViewById(R.id.tv_cancel);
        tv_register=findViewById(R.id.tv_register);
        tv_forget_pwd=findViewById(R.id.tv_forget_pwd);
        img_qqlogin=findViewById(R.id.img_qqlogin);
        img_wxlogin=findViewById(R.id.img_wxlogin);
        img_wblogin=findViewById(R.id.img_wblogin);
    }

    @Override
    public void initData() {
        /**微博授权*/
        mAuthInfo = new AuthInfo(this, SinaConstants.APP_KEY, SinaConstants.REDIRECT_URL,
                SinaConstants.SCOPE);
        // The Weibo click handler uses this handler and onActivityResult passes results to it, so
        // initData must run before either.
        mSsoHandler = new SsoHandler(LoginActivity.this, mAuthInfo);
        loginpresenter=new LoginPresenter(this);
        edtMyInfoPresenter=new EdtMyInfoPresenter(this);
        // "login" holds the account name after a password login but the union id after a
        // third-party login (see asyncULogin), so the field is prefilled only when the last type
        // was "AC".
        if(SharedPreferencesUtil.get("type").equals("AC")){
            edit_user_name.setText(SharedPreferencesUtil.get("login"));
        }
    }

    @Override
    public void initListener() {
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userName=edit_user_name.getText().toString().trim();
                userPwd=edit_user_pwd.getText().toString().trim();
                if(TextUtils.isEmpty(userName)){
                    showShortToast("请输入登录账号");
                }else if(TextUtils.isEmpty(userPwd)){
                    showShortToast("请输入登录密码");
                }else {
                    // The MD5 value built with GlobalParam.key replaces the typed password before
                    // it goes into the request map.
                    try {
                        userPwd = MD5Utils.encrypt(userPwd,GlobalParam.key).trim();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Map<String,String> dataMap=new HashMap<>();
                    dataMap.put("account",userName);
                    dataMap.put("password",userPwd);
                    dataMap.put("type","AC");
                    dataMap.put("mobileId", PhoneInfoUtils.getIMEI(getApplicationContext()));
                    // These preferences are written before the server answers, so the next launch
                    // prefills the account even if this attempt fails.
                    SharedPreferencesUtil.put("type","AC");
                    SharedPreferencesUtil.put("login",userName);
                    loginpresenter.loginByUser(dataMap);
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back to server selection and finishes this screen, so back from there does
                // not return here.
                Intent it=new Intent(mContext,ChooseServerActivity.class);
                ComUtils.startOnlyNewActivity(mContext,ChooseServerActivity.class,it);
                finish();
            }
        });
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext,RegisterActivity.class));
            }
        });
        tv_forget_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext,ForgetPwdActivity.class));
            }
        });
        /**第三方登录事件*/
        img_qqlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalParam.LOGIN_TYPE=1;
                // The QQ and WeChat paths open the progress dialog here; their cancel and error
                // paths close it, and onResume also closes it.
                showDialog();
                unionQQLogin();
            }
        });

        img_wxlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalParam.LOGIN_TYPE=1;
                // Tells onResume that a WeChat authorization is pending, so it fetches the user
                // info when this screen comes back.
                isWXLogin = true;
                showDialog();
                unionWXLogin();
            }
        });

        img_wblogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No dialog is shown for Weibo; the result comes to SelfWbAuthListener, and for
                // SSO only after onActivityResult passes it on.
                mSsoHandler.authorize(new SelfWbAuthListener());
            }
        });
    }

    /**
     * Double-press exit window. Example: BACK released at 10000 and again at 11500 ms gives 1500 ≤
     * 2000, so the app exits; at 10000 and 12500 ms, 2500 > 2000 shows the toast again and
     * restarts the window.
     */
    private static final int EXIT_INTERVAL = 2000;
    /**
     * Starts at 0, so the first release always shows the toast, because the current time is far
     * past 2000 ms.
     */
    private long _firstTime = 0L;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - _firstTime > EXIT_INTERVAL) {
                Toast.makeText(mContext, "再按一次退出程序...", Toast.LENGTH_SHORT).show();
                _firstTime = secondTime;
            } else {
                ExitAppUtils.getInstance().exit();
            }
            // Taking the UP event keeps the activity's default back handling from running, so BACK
            // never just closes this screen.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**第三方登录*/

    IUiListener qqLoginListener = new IUiListener() {

        @Override
        public void onCancel() {
            dismissDialog();
        }

        @Override
        public void onComplete(Object response) {
            // optString returns an empty string for a missing key. The SDK is given the token only
            // when all three values are present, but the login request goes out either way, with
            // openId as the union id.
            JSONObject jsonResponse = (JSONObject) response;
            String token = jsonResponse.optString("access_token");
            String expires = jsonResponse.optString("expires_in");
            String openId = jsonResponse.optString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
            loginType="QQ";
            loginUnion=openId;
            asyncULogin();
        }

        @Override
        public void onError(UiError arg0) {
            dismissDialog();
        }

    };

    /**
     * Third-party login carries no password; the server gets the union id, the type ("QQ", "WX" or
     * "WB") and the device id. It runs for QQ and Weibo completions, on the WeChat worker thread,
     * and again after BindActivity returns OK.
     */
    private void asyncULogin(){
        Map<String,String> dataMap=new HashMap<>();
        dataMap.put("loginUnion", loginUnion);
        dataMap.put("type", loginType);
        dataMap.put("mobileId", PhoneInfoUtils.getIMEI(getApplicationContext()));
        SharedPreferencesUtil.put("type",loginType);
        SharedPreferencesUtil.put("login",loginUnion);
        loginpresenter.loginByUser(dataMap);
    }


    /**
     * QQ授权登录
     */
    public void unionQQLogin() {
        // A valid old session is logged out first, so every click asks for a fresh QQ
        // authorization through qqLoginListener.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        logout("mTencent.isSessionValid======" + mTencent.isSessionValid());
        if (!mTencent.isSessionValid()) {
            final String SCOPE = "all";
            mTencent.login(this, SCOPE, qqLoginListener);

        } else {
            mTencent.logout(mContext);
            final String SCOPE = "all";
            mTencent.login(this, SCOPE, qqLoginListener);
        }
    }

    /**
     * 微信登录
     */
    public void unionWXLogin() {
        // An uninstalled or outdated WeChat stops the flow and closes the dialog the click opened.
        // Otherwise the app is registered and an auth request with scope "snsapi_userinfo" is
        // sent, and the answer comes back when this screen resumes.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        //检测是否安装微信
        if (!wxApi.isWXAppInstalled()) {
            dismissDialog();
            Toast.makeText(mContext, "请先安装微信应用", Toast.LENGTH_SHORT).show();
            return;
        } else if (!wxApi.isWXAppSupportAPI()) {
            dismissDialog();
            Toast.makeText(mContext, "请先更新微信应用", Toast.LENGTH_SHORT).show();
            return;

        } else {
            wxApi.registerApp("YOUR_WX_APP_ID");
            // send oauth request
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            wxApi.sendReq(req);
        }
    }

    /**
     * 微信登录回来
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Closes any dialog left open by a QQ or WeChat flow when control comes back to this
        // screen.
        dismissDialog();
        if (isWXLogin) {
            if (!WX_CODE.equals("")) {
                loadWXUserInfo();
            }
        }
    }

    /**
     * Makes two HTTPS GETs on a new thread. The first turns WX_CODE into an access_token and
     * openid, and the second fetches the user info, whose "unionid" becomes loginUnion. The host
     * comes from the "wxApiHost" preference, with the public API host as the default.
     */
    private void loadWXUserInfo() {
        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String accessTokenUrl = SharedPreferencesUtil.sp.getString("wxApiHost", "https://api.weixin.qq.com") + "/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET"
                        + "&code=" + WX_CODE + "&grant_type=authorization_code";
                String tokenResult = HttpUtil.httpsGet(accessTokenUrl);
                if (tokenResult != null) {
                    JSONObject wxUserInfoJot = null;
                    try {
                        JSONObject tokenObj = new JSONObject(tokenResult);
                        // getString throws JSONException when a key is missing, which leaves
                        // wxUserInfoJot null, so no login request is sent.
                        String accessToken = tokenObj.getString("access_token");
                        String openId = tokenObj.getString("openid");
                        String userUrl = SharedPreferencesUtil.sp.getString("wxApiHost", "https://api.weixin.qq.com") + "/sns/userinfo?access_token=" + accessToken + "&openid=" + openId;
                        String wxUserInfo = HttpUtil.httpsGet(userUrl);
                        Log.e("loadWXUserInfo", "wxUserInfo======" + wxUserInfo);
                        wxUserInfoJot = new JSONObject(wxUserInfo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (wxUserInfoJot != null) {
                        loginUnion=wxUserInfoJot.optString("unionid");
                        loginType="WX";
                        asyncULogin();
                    }
                }
                // Cleared on every path, so a later resume does not send the same code again.
                isWXLogin = false;
                WX_CODE = "";
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        logout("-->onActivityResult " + requestCode + " resultCode=" + resultCode);
        // These two request codes belong to the Tencent SDK, which turns the result into calls on
        // qqLoginListener.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data,
                    qqLoginListener);
        }else if(requestCode==REQ_TO_REGISTER&&resultCode==RESULT_OK){
            asyncULogin();
        }
        // SSO 授权回调
        else if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 微博认证授权回调类。
     * 1. SSO 授权时，需要在 {@link #onActivityResult} 中调用 {@link SsoHandler#authorizeCallBack} 后，
     * 该回调才会被执行。
     * 2. 非 SSO 授权时，当授权结束后，该回调就会被执行。
     */
    private class SelfWbAuthListener implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // A valid token makes its uid the union id. Otherwise the failure toast adds the
            // "code" value from the Bundle when there is one.
            if (mAccessToken.isSessionValid()) {
                loginType="WB";
                loginUnion=mAccessToken.getUid();
                asyncULogin();
            } else {
                String code = values.getString("code");
                String message = "授权失败！";
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }
                Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(LoginActivity.this, "用户取消登录", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Presenter hooks for the progress dialog and for messages.
     */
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
    public void loginByUser_result(String result) {
        // resCode 0 means success. An empty token means the third-party account is not yet bound,
        // so BindActivity opens for a result. Otherwise the token is stored under the current date
        // string, the user bean is saved as "User", and the profile is requested; that answer
        // arrives in getPersonalInfo_result.
        Map<String,String> dataMap= DataUtils.getResultCode(result);
        if(Integer.parseInt(dataMap.get("resCode"))==0){
            loginBean=DataUtils.dataOperate(LoginBean.class,result);
            if(TextUtils.isEmpty(loginBean.getData().getUser().getToken())){
                Intent it=new Intent(mContext,BindActivity.class);
                it.putExtra("loginType",loginType);
                it.putExtra("loginUnion",loginUnion);
                startActivityForResult(it,REQ_TO_REGISTER);
            }else {
                //保存用户登录相关信息
            SharedPreferencesUtil.put(DataUtils.getCurrentDate() ,loginBean.getData().getUser().getToken());
                LoginBean.DataBean.UserBean userBean = loginBean.getData().getUser();
                DataUtils.saveData("User",userBean);
                edtMyInfoPresenter.getPersonalInfo();
            }
        }else {
            // Any non-zero resCode shows the server's errorMsg and keeps the user on this screen.
            showShortToast(dataMap.get("errorMsg"));
        }
    }

    /**
     * Left empty; this screen calls only loginByUser and getPersonalInfo on its presenters, so
     * these results never carry work here.
     */
    @Override
    public void bindQuickLogin_result(String result) {

    }

    @Override
    public void edtMyInfo_result(String result) {

    }

    @Override
    public void getSubArea_result(SubtAreaBean result) {

    }

    @Override
    public void getPersonalInfo_result(PersonalInfo result) {
       // On resCode 0 it resets the shared HTTP helper, saves the profile as "personalInfo" and
       // its userName, and then opens the next screen. This screen stays open, and a non-zero code
       // shows errorMsg instead.
       if(Integer.parseInt(result.getResCode())==0){
           ITApplication.ResetHttpHelper();
           PersonalInfo.DataBean.GetPersonalVoBean itemBean=result.getData().getGetPersonalVo();
           DataUtils.saveData("personalInfo",itemBean);
           SharedPreferencesUtil.put("userName",itemBean.getUserName());
           if(loginBean.getData().getUser().getRoleName().contains("老师")){//如果不是老师 直接转主页 需要完善资料的是老师  判断单位和机构是不是为空
               // An empty unitId or an empty areaId alone is enough to send the user to
               // ToFillInfoActivity.
               if(TextUtils.isEmpty(itemBean.getUnitId())||TextUtils.isEmpty(itemBean.getAreaId())){
                   startActivity(new Intent(mContext, ToFillInfoActivity.class));//未完善资料即未绑定单位或机构
               }else {
                   startActivity(new Intent(mContext, MainTabActivity.class));
               }
           }else {
               startActivity(new Intent(mContext, MainTabActivity.class));
           }

        }else{
       showShortToast(result.getErrorMsg());
       }
    }
}

/*
 * Four-tab home screen that hosts the message, fault, knowledge-base and profile activities in a
 * TabHost, switched by four radio buttons through onCheckedChanged. On creation it creates the
 * presenters and tabs, shows the IM unread count on a tab marker and the launcher badge, may start
 * an app-version check, requests area introduction data, resets the shared HTTP helpers, and sends
 * a token refresh when nothing is stored under today's date key. It also watches the IM
 * connection: it reconnects when the link drops and runs a full logout when the account is signed
 * in elsewhere. It also handles the update download and install, and a double-press back exit.
 */
package com.zalrotix.itmaintainpro;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.common.tool.ExitAppUtils;
import com.zalrotix.itmaintainpro.contract.login.ChooseServiceContract;
import com.zalrotix.itmaintainpro.contract.my.CheckAppVersionContract;
import com.zalrotix.itmaintainpro.entity.AboutUs;
import com.zalrotix.itmaintainpro.entity.CheckAppBean;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.entity.AllAddress_node;
import com.zalrotix.itmaintainpro.model.login.LoginModel;
import com.zalrotix.itmaintainpro.moduel.fault.FaultMainActivity;
import com.zalrotix.itmaintainpro.moduel.knowledge.KnowledgeMainTabActivity;
import com.zalrotix.itmaintainpro.moduel.login.LoginActivity;
import com.zalrotix.itmaintainpro.moduel.login.bean.UserManager;
import com.zalrotix.itmaintainpro.moduel.me.MeMainActivity;
import com.zalrotix.itmaintainpro.moduel.msg.ConversationListActivity;
import com.zalrotix.itmaintainpro.presenter.login.ChooseServicePresenter;
import com.zalrotix.itmaintainpro.presenter.my.CheckAppVersionPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.NetWorkUtils;
import com.zalrotix.itmaintainpro.utils.PhoneInfoUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Serves as the view for both the version-check and choose-service presenters. Of those callbacks,
 * only checkAppVersion_result has a body; the others are empty.
 */
public class MainTabActivity extends TabActivity implements CompoundButton.OnCheckedChangeListener,CheckAppVersionContract.View,ChooseServiceContract.View {

    private TabHost tabHost;
    private Intent msgIntent;
    private Intent faultIntent;
    private Intent knowledgeIntent;
    private Intent meIntent;
    private RadioButton radio_button_msg;
    private RadioButton radio_button_fault;
    private RadioButton radio_button_knowledge;
    private RadioButton radio_button_me;
    private Context mContext;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    private long _firstTime = 0;

    private CheckAppVersionPresenter checkAppVersionPresenter;
    private ChooseServicePresenter servicePresenter;
    /**
     * A fresh default Configuration is applied on every resource lookup, so every configuration
     * field, not only the font scale, goes back to its default whatever the system has set.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();//设置字体大小不随系统设置变化而变化
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_tab_layout);
        checkAppVersionPresenter = new CheckAppVersionPresenter(this);
        servicePresenter = new ChooseServicePresenter(this);
        initView();
        setupIntent();
        // Unread counts are summed over private, discussion and system conversations only.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {

                if (i>0){
                    ShortcutBadger.applyCount(MainTabActivity.this, i);
                    ((TextView)MainTabActivity.this.findViewById(R.id.tv_msg_remind)).setVisibility(View.VISIBLE);
                    ((TextView)MainTabActivity.this.findViewById(R.id.tv_msg_remind)).setText(i+"");
                }else{
                    ((TextView)MainTabActivity.this.findViewById(R.id.tv_msg_remind)).setVisibility(View.GONE);
                }
            }
        },Conversation.ConversationType.PRIVATE, Conversation.ConversationType.DISCUSSION,Conversation.ConversationType.SYSTEM);
        // The version check starts only when the is_Update value matches the literal empty string.
        // checkAppVersion_result writes the newer version id under that key when an update exists
        // and deletes it otherwise.
        if (SharedPreferencesUtil.get("is_Update") =="") {
            checkAppVersionPresenter.checkAppVersion();
        }

        servicePresenter.get_Introduction(SharedPreferencesUtil.get("areaId"));
        // Dropping the cached helpers makes the next request rebuild them from the service paths
        // saved in preferences.
        ITApplication.ResetHttpHelper();
        ShortcutBadger.applyCount(this,0);
       // The token refresh is sent only when nothing is stored under a key equal to today's date
       // string.
       if (TextUtils.isEmpty(SharedPreferencesUtil.get(DataUtils.getCurrentDate()))){
           LoginModel loginModel =new LoginModel();
           Map<String, String> dataMap = new HashMap<>();
           String type=SharedPreferencesUtil.get("type");
           // Type AC means the saved login value is an account name and is sent as account; any
           // other type sends it as loginUnion. The type preference must be non-null for this
           // equals call.
           if (type.equals("AC")){
               dataMap.put("account",SharedPreferencesUtil.get("login") );
           }else {
               dataMap.put("loginUnion", SharedPreferencesUtil.get("login"));
           }
           String imei= PhoneInfoUtils.getIMEI(getApplication());
           // tokenRefresh is the MD5 of the IMEI followed by today's date string. For example,
           // IMEI 123 and date D hash "123D", so the value differs day to day on the same device.
           String tokenRefresh= DataUtils.MD5(imei+DataUtils.getCurrentDate());
           dataMap.put("tokenRefresh",tokenRefresh);
           dataMap.put("type",type);
           loginModel.tokenRef(dataMap);

       }
    }


    /**
     * Registered for ACTION_TAB_CHANGE in initView and unregistered in onDestroy. Its onReceive is
     * empty, so the broadcast has no effect.
     */
    private BroadcastReceiver tabChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

        }

    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mContext is set in initView, so this relies on onCreate having reached initView.
        mContext.unregisterReceiver(tabChangeReceiver);
    }

    /**
     * Must run before setupIntent, which adds tabs from the four intents built here. mContext is
     * assigned first because registerTabChangeReceiver registers through it.
     */
    private void initView() {
        mContext = this;
        registerTabChangeReceiver();
        radio_button_msg = (RadioButton) findViewById(R.id.radio_button_msg);
        radio_button_fault = (RadioButton) findViewById(R.id.radio_button_fault);
        radio_button_knowledge = (RadioButton) findViewById(R.id.radio_button_knowledge);
        radio_button_me = (RadioButton) findViewById(R.id.radio_button_me);

        msgIntent = new Intent(this, ConversationListActivity.class);
        faultIntent = new Intent(this, FaultMainActivity.class);
        knowledgeIntent = new Intent(this, KnowledgeMainTabActivity.class);
        meIntent = new Intent(this, MeMainActivity.class);


        radio_button_msg.setOnCheckedChangeListener(this);
        radio_button_fault.setOnCheckedChangeListener(this);
        radio_button_knowledge.setOnCheckedChangeListener(this);
        radio_button_me.setOnCheckedChangeListener(this);
        radio_button_me.setOnCheckedChangeListener(this);


        // CONNECTED and CONNECTING are ignored, and DISCONNECTED and NETWORK_UNAVAILABLE call
        // doConnect. Being kicked by another client posts message 0 to mHandler, so the logout and
        // UI work run on the thread that created the handler.
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {

                switch (connectionStatus) {

                    case CONNECTED://连接成功。
                    case CONNECTING://连接中。
                        break;
                    case DISCONNECTED://断开连接。
                    case NETWORK_UNAVAILABLE://网络不可用。
                        MainTabActivity.this.doConnect();
                        break;
                    case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                        MainTabActivity.this.mHandler.sendEmptyMessage(0);
                        break;
                    default:
                        break;

                }

            }
        });

    }
    //连接融云服务
    private void doConnect(){
        // Expects a user object saved under User and connects with its IM token. Of the three
        // callbacks, only onError does anything, and it only logs the code.
        LoginBean.DataBean.UserBean userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        String rtoken=userBean.getRongtoken();
        Log.i("errorCode","doConnect: "+rtoken);
        RongIM.connect(rtoken, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {

            }

            @Override
            public void onSuccess(String s) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

                Log.i("errorCode","onError: "+errorCode);
            }
        });
    }
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Full logout: clears the saved account, the global session fields and the IM
                // session, finishes every activity tracked by ExitAppUtils, removes the User
                // preference, then opens LoginActivity with a toast saying the account is signed
                // in on another device.
                case 0:
                    UserManager.getInstance().deleteAccountInfo(mContext);
                    GlobalParam.CurServer=null;
                    GlobalParam.CurPArea=null;
                    GlobalParam.CurUser = null;
                    GlobalParam.token = null;
                    RongIM.getInstance().logout();
                    for(Activity act :ExitAppUtils.getInstance().getActList()){
                        act.finish();
                    }
                    SharedPreferencesUtil.delete("User");
                    startActivity(new Intent(mContext, LoginActivity.class));
                    Toast.makeText(mContext, "您的账号已在其他设备登录，请重新登录！",
                            Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;

            }
        }
    };


    /**
     * These tags must match the ones switched to in onCheckedChanged. The message tab is added
     * first, so it is the tab shown at start.
     */
    private void setupIntent() {
        this.tabHost = getTabHost();
        setupSettingTab("消息", "tab_msg", msgIntent);
        setupSettingTab("故障", "tab_fault", faultIntent);
        setupSettingTab("知识库", "tab_knowledge", knowledgeIntent);
        setupSettingTab("我的", "tab_me", meIntent);
    }

    private void setupSettingTab(String title, String tag, Intent intent) {
        this.tabHost.addTab(this.tabHost.newTabSpec(tag).setIndicator(getView(title)).setContent(intent));
    }

    private View getView(String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item_layout, null);
        TextView tab_item_name = (TextView) view.findViewById(R.id.tab_item_name);
        tab_item_name.setText(title);
        return view;

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecked events are ignored, so only the newly selected button switches the tab.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.radio_button_msg:
                    this.tabHost.setCurrentTabByTag("tab_msg");
                    break;
                case R.id.radio_button_fault:
                    this.tabHost.setCurrentTabByTag("tab_fault");
                    break;

                case R.id.radio_button_knowledge:
                    this.tabHost.setCurrentTabByTag("tab_knowledge");
                    break;

                case R.id.radio_button_me:
                    this.tabHost.setCurrentTabByTag("tab_me");
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * app升级弹出框
     *
     * @param appVersion
     */
    private void showUpdateDialog(final CheckAppBean appVersion) {

        // forcedUpdating 0 makes the prompt non-cancelable; any other value lets back dismiss it.
        // The description is rewritten in the bean itself with a newline after each full stop "。",
        // so "A。B。" displays as two lines.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle("请升级APP至版本" + appVersion.getVersionName());
        appVersion.setUpdateDescription(appVersion.getUpdateDescription().replace("。","。\n"));
        builder.setMessage("更新内容：\n" + appVersion.getUpdateDescription());
        if (appVersion.getForcedUpdating() == 0) {
            builder.setCancelable(false);
        } else {
            builder.setCancelable(true);
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // On Wi-Fi the download starts at once. On any other connection a second dialog
                // asks before downloading over mobile data. Both paths require mounted external
                // storage.
                if (NetWorkUtils.isWifi(getApplicationContext())) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断sd卡是否准备好
                        downFile(appVersion.getDownLoadURL(), appVersion.getVersionName());
                    } else {
                        Toast.makeText(mContext, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    DialogUIUtils.showAlertHorizontal(MainTabActivity.this, "提示", "您现在使用的是数据流量，是否继续?", new DialogUIListener() {
                        @Override
                        public void onPositive() {
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断sd卡是否准备好
                                downFile(appVersion.getDownLoadURL(), appVersion.getVersionName());
                            } else {
                                Toast.makeText(mContext, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onNegative() {
                        }
                    }).setBtnText("继续", "取消").show();
                }

                builder.create().hide();
            }
        });
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * Progress dialog for the current download. It is replaced on every downFile call and
     * dismissed from onError, onSuccess and onFinished.
     */
    private ProgressDialog pBar;

    /**
     * Downloads the APK with xUtils into the external storage root as iitsp plus the version name,
     * for example version 2.1 gives /iitsp2.1.apk. Auto-rename is off, so the file keeps that
     * fixed name.
     */
    void downFile(final String url, final String appName) {
        pBar = new ProgressDialog(this);
        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The empty format hides the numeric count beside the bar.
        pBar.setProgressNumberFormat("");
        pBar.setMessage("正在下载中...");
        pBar.setProgress(0);
        pBar.setCancelable(false);
        pBar.show();
        final RequestParams params = new RequestParams(url);
        params.setAutoRename(false);
        params.setSaveFilePath(Environment.getExternalStorageDirectory() + "/iitsp" + appName + ".apk");
        x.http().get(params, new org.xutils.common.Callback.ProgressCallback<File>() {

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (pBar != null && pBar.isShowing()) {
                    pBar.dismiss();
                }
                ex.printStackTrace();
                Toast.makeText(mContext, "更新失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                pBar.dismiss();
            }

            @Override
            public void onSuccess(File result) {
                if (pBar != null && pBar.isShowing()) {
                    pBar.dismiss();
                }
                pBar.dismiss();
                // The install path is rebuilt from the same expression as the save path rather
                // than taken from result, so the two expressions must stay identical.
                String path_name = Environment.getExternalStorageDirectory() + "/iitsp" + appName + ".apk";
                if (path_name != null && path_name.endsWith(".apk")) {
                    // From Android N a file URI cannot be passed to another app, so the APK is
                    // shared through the FileProvider authority with read permission granted. That
                    // authority must match the provider declared for the app. Older versions pass
                    // the file URI directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        File file = new File(path_name);
                        Log.e("123123", "" + file.getPath());
                        Uri apkUri = FileProvider.getUriForFile(MainTabActivity.this, "com.zalrotix.itmaintain.FileProvider", file);
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        startActivity(install);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(new File(path_name)),
                                "application/vnd.android.package-archive");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Byte counts are cast to int for the dialog. For a 5,000,000-byte APK half
                // loaded, max is 5000000 and progress is 2500000, so the bar shows 50%.
                pBar.setMax((int) total);
                pBar.setProgress((int) current);
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onWaiting() {

            }
        });
    }

    /**
     * Registers through mContext, which is why initView sets mContext before calling this.
     */
    private void registerTabChangeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_TAB_CHANGE");
        mContext.registerReceiver(tabChangeReceiver, intentFilter);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-up is handled, so each press counts once. A press more than 2000 ms after the
        // last hint shows the hint again and records the time; a press within 2000 ms exits
        // through ExitAppUtils. For example, presses at 10000 and 11500 exit, while presses at
        // 10000 and 12500 only show the hint twice. Returning true consumes back in both cases, so
        // the default back handling never runs.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - _firstTime > 2000) {
                Toast.makeText(mContext, "再按一次退出程序...", Toast.LENGTH_SHORT).show();
                _firstTime = secondTime;
            } else {
                ExitAppUtils.getInstance().exit();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dissProgress() {

    }

    @Override
    public void showMessage(String msg) {

    }


    @Override
    public void checkAppVersion_result(CheckAppBean result) {
        // Compares the server's versionId with the installed version code. For example, server 12
        // against installed 11 stores is_Update=12 and shows the dialog, while a server value of
        // 11 or lower deletes the key.
        int	versionCode= DataUtils.getVersionCode(getApplicationContext());
        if (result.getVersionId()>versionCode) {
            SharedPreferencesUtil.put("is_Update", "" + result.getVersionId());
            showUpdateDialog(result);
        }else {
            SharedPreferencesUtil.delete("is_Update");
        }
    }

    @Override
    public void set_ParentArea(List<AllAddress_node> list) {

    }

    @Override
    public void get_Introduction(List<AboutUs> list) {

    }


}

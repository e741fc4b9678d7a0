/*
 * Settings screen: it shows the current service area and cache size, and lets the user open the
 * address, feedback and about pages, clear the cache, toggle message notifications, log out,
 * switch server and check for an app update. BaseActivity's hooks set the layout, look up views,
 * fill them from stored values and attach listeners. The notification switch sets quiet hours in
 * the RongIM client and copies the result into the isGetNotify preference. An update runs from an
 * HTTP version check to a confirm dialog, a download with progress, a signature comparison against
 * the installed package and finally the system installer.
 */
package com.zalrotix.itmaintainpro.moduel.me;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalrotix.itmaintainpro.AppVersionService;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.common.set.Log;
import com.zalrotix.itmaintainpro.common.tool.DataCleanManager;
import com.zalrotix.itmaintainpro.common.tool.ExitAppUtils;
import com.zalrotix.itmaintainpro.entity.AppVersion;
import com.zalrotix.itmaintainpro.moduel.login.ChooseServerActivity;
import com.zalrotix.itmaintainpro.moduel.login.LoginActivity;
import com.zalrotix.itmaintainpro.moduel.login.bean.UserManager;
import com.zalrotix.itmaintainpro.moduel.msg.SwitchButton;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.NetWorkUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.Arrays;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity {

    private View area_addr;
    private View area_suggestion;
    private View area_aboutme;
    private View area_change_service;
    private View area_clear_cache;
    private Button btn_logout;
    private TextView tv_clear_cache;
    private SwitchButton sw_notfaction;
    /**
     * Mirrors the stored isGetNotify flag; it defaults to true when nothing has been saved yet.
     */
    private boolean isGetNotify = true;
    @Bind(R.id.service_partition)
    TextView service_partition;
    @Bind(R.id.is_update_wrror)
    TextView tv_updatewring;
    /**
     * Progress dialog of the current download; each downFile call replaces it, and that download's
     * callbacks use it.
     */
    private ProgressDialog pBar;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void initView() {
        setPagTitle("设置");
        area_addr = findViewById(R.id.area_addr);
        area_suggestion = findViewById(R.id.area_suggestion);
        area_aboutme = findViewById(R.id.area_aboutme);
        area_change_service = findViewById(R.id.area_change_service);
        btn_logout = (Button) findViewById(R.id.btn_logout);
        tv_clear_cache = (TextView) findViewById(R.id.tv_clear_cache);
        area_clear_cache = findViewById(R.id.area_clear_cache);
        sw_notfaction = (SwitchButton) findViewById(R.id.sw_notfaction);
        // Shows the area name saved under areaName; service_partition must already be bound at
        // this point.
        service_partition.setText(SharedPreferencesUtil.get("areaName"));
    }

    @Override
    public void initData() {
        try {
            // getTotalCacheSize returns a formatted size string; if it throws, a fixed placeholder
            // text is shown instead.
            tv_clear_cache.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
            tv_clear_cache.setText("15.8M");
        }

        // Notifications count as on unless the user has turned them off, because the default
        // passed here is true.
        isGetNotify = getSharedPreferences("isGetNotify", Context.MODE_PRIVATE).getBoolean("isGetNotify", true);


        if (isGetNotify) {
            sw_notfaction.setChecked(true);
        } else {
            sw_notfaction.setChecked(false);
        }
    }

    @Override
    public void initListener() {
        area_addr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, MyAddressListActivity.class));
            }
        });
        area_suggestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SuggestionActivity.class));
            }
        });
        area_aboutme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, AboutMeActivity.class));
            }
        });
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoginOutDialog();
            }
        });
        area_change_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeDialog();
            }
        });
        area_clear_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is set to 0K straight away; the cache size is not measured again.
                DataCleanManager.clearAllCache(mContext);
                tv_clear_cache.setText("0K");
                showShortToast("缓存清理成功！");
            }
        });


        sw_notfaction.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecked means do-not-disturb and checked removes it. In both branches the
                // stored flag and the toast change only in onSuccess, so onError leaves the
                // preference as it was.
                if (!isChecked) {//免打扰
                    // Posts the quiet-hours request to the current thread's message queue; it does
                    // not run inside the switch callback.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Quiet hours start at midnight and last 1439 minutes, up to 23:59,
                            // covering the whole day while staying under the 1440-minute bound
                            // tested next.
                            int spanMins = 1439;//全天免打扰的时长（分钟）
                            if (spanMins > 0 && spanMins < 1440) {
                                RongIM.getInstance().setNotificationQuietHours("00:00:00", spanMins, new RongIMClient.OperationCallback() {
                                    @Override
                                    public void onSuccess() {
                                        SharedPreferences isGetNotifySp = getSharedPreferences("isGetNotify", Context.MODE_PRIVATE);
                                        // commit writes synchronously, so the value is saved
                                        // before initData reads it on the next visit.
                                        isGetNotifySp.edit().putBoolean("isGetNotify", false).commit();//保存设置后的状态

                                        showShortToast("关闭消息提醒成功！");
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                    }
                                });
                            }
                        }
                    });
                } else {//移除免打扰
                    RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {

                            SharedPreferences isGetNotifySp = getSharedPreferences("isGetNotify", Context.MODE_PRIVATE);
                            isGetNotifySp.edit().putBoolean("isGetNotify", true).commit();//保存设置后的状态

                            showShortToast("打开消息提醒成功！");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });
                }
            }
        });
    }

    /***
     * 退出登录对话框
     */
    public void showLoginOutDialog() {
        dDialog.showDialog("提示", "确定要退出吗？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dDialog.dismissDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dDialog.dismissDialog();

                // Clears the saved account, then the in-memory session globals, then the IM
                // connection, so no state of the old user is left for the login screen.
                UserManager.getInstance().deleteAccountInfo(mContext);
                //清除全局变量
                GlobalParam.CurServer = null;
                GlobalParam.CurPArea = null;
                GlobalParam.CurUser = null;
                GlobalParam.token = null;
                RongIM.getInstance().logout();
                //结束所有已打开的activity
                for (Activity act : ExitAppUtils.getInstance().getActList()) {
                    act.finish();
                }
                // Removes the User preference entry as well as the account data deleted above.
                SharedPreferencesUtil.delete("User");
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
    }

    /***
     * 切换对话框
     */
    public void showChangeDialog() {
        dDialog.showDialog("提示", "确定要切换服务器吗？", "取消", "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dDialog.dismissDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dDialog.dismissDialog();
                // Besides the logout steps, this branch also drops the stored password and
                // is_Update entries, but it keeps areaName, which is read below.
                RongIM.getInstance().logout();
                SharedPreferencesUtil.delete("User");
                SharedPreferencesUtil.delete("passwd");
                SharedPreferencesUtil.delete("is_Update");
                UserManager.getInstance().deleteAccountInfo(mContext);
                Intent chooseIntent = new Intent(mContext, ChooseServerActivity.class);
                // The old area name and the current server are read into the intent before the
                // globals are cleared below; in the reverse order the server extra would be null.
                chooseIntent.putExtra("oldArea", SharedPreferencesUtil.get("areaName"));
                chooseIntent.putExtra("server", GlobalParam.CurServer);
                //清除全局变量
                GlobalParam.CurServer = null;
                GlobalParam.CurPArea = null;
                GlobalParam.CurUser = null;
                GlobalParam.token = null;
                RongIM.getInstance().logout();
                //结束所有已打开的activity
                for (Activity act : ExitAppUtils.getInstance().getActList()) {
                    act.finish();
                }
                startActivity(chooseIntent);
            }
        });
    }


    /**
     * Reached through the generated binder's debounced listener; only the check-version id is
     * handled.
     */
    @OnClick(R.id.checkVersion)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.checkVersion://监测版本更新
                checkAppVersion();
                break;
        }
    }

    private void checkAppVersion() {
        // The check URL comes from the checkVersionUrl preference, with a fixed default when none
        // is stored.
        String url = SharedPreferencesUtil.sp.getString("checkVersionUrl", "http://203.0.113.10:9090/bods.svc/CheckAppVersion");
        Log.e("123123", "" + url);
        RequestParams params = new RequestParams(url);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String s) {
                Log.e("123123", "" + s);
                AppVersionService appVersionService = new AppVersionService();
                // Parses the response body into an AppVersion; its versionId must be a decimal
                // integer string for parseInt below.
                final AppVersion appVersion = appVersionService.appVersion(s);
                int versionCode = DataUtils.getVersionCode(getApplicationContext());
                // Compares the server's numeric version with the installed versionCode. For
                // example, server 12 against installed 11 opens the update dialog, while 11 or
                // lower shows the up-to-date toast.
                if (Integer.parseInt(appVersion.getVersionId()) > versionCode) {// 需要更新
                    showUpdateDialog(appVersion);
                } else {// 不用更新
                    Toast.makeText(mContext, "当前已经是最新版本！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // A failed request only logs the message; the user sees no toast.
                Log.e("123123", "---" + throwable.getMessage());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The dialog cannot be cancelled, so only its two buttons close it. Confirming starts the
     * download at once on Wi-Fi; on any other connection a second dialog asks before mobile data
     * is used. Either path needs mounted external storage; otherwise a toast is shown and nothing
     * is downloaded.
     */
    private void showUpdateDialog(final AppVersion appVersion) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle("请升级APP至版本" + appVersion.getVersionName());
        // Puts a line break after each Chinese full stop so each sentence of the description shows
        // on its own line; this rewrites the description stored on the object.
        appVersion.setUpdateDescription(appVersion.getUpdateDescription().replace("。", "。\n"));
        builder.setMessage("更新内容：\n" + appVersion.getUpdateDescription());
        builder.setCancelable(false);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (NetWorkUtils.isWifi(getApplicationContext())) {
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//state是SD卡的状态
                        //下载
                        downFile(appVersion.getDownLoadURL(), appVersion.getVersionName());
                    } else {
                        Toast.makeText(mContext, "SD卡不可用，请插入SD卡", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    DialogUIUtils.showAlertHorizontal(SettingActivity.this, "提示", "您现在使用的是数据流量，是否继续?", new DialogUIListener() {
                        @Override
                        public void onPositive() {
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//state是SD卡的状态
                                //下载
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
            }
        });


        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Downloads the APK while a horizontal progress dialog is shown, then on finish checks the
     * file's signature and hands it to the package installer. The dialog cannot be cancelled, so
     * the user waits until the request ends.
     */
    void downFile(String url, String appName) {
        pBar = new ProgressDialog(this);
        pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // An empty number format hides the current and maximum counts, leaving only the bar.
        pBar.setProgressNumberFormat("");
        pBar.setMessage("正在下载中...");
        pBar.setProgress(0);
        pBar.setCancelable(false);
        pBar.show();
        RequestParams requestParams = new RequestParams(url);
        // Auto-rename is off so the file is saved at exactly the path built here, which onFinished
        // rebuilds to find it.
        requestParams.setAutoRename(false);
        // For example, appName 2.1 gives the path iitsp2.1.apk in the root of external storage.
        requestParams.setSaveFilePath(Environment.getExternalStorageDirectory() + "/iitsp" + appName + ".apk");
        Callback.ProgressCallback<File> progressCallback = new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            @Override
            public void onCancelled(CancelledException cex) {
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
                // Rebuilds the same path as setSaveFilePath; the two expressions must be changed
                // together.
                String filename = Environment.getExternalStorageDirectory() + "/iitsp" + appName + ".apk";
                if (filename != null && filename.endsWith(".apk")) {
                    File apkFile = new File(filename);
                    // Stops here unless the downloaded archive can be parsed, has this app's
                    // package name and carries the same signatures as the installed copy.
                    if (!matchesInstalledSignature(apkFile)) {
                        Toast.makeText(mContext, "更新失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                        Uri contentUri = FileProvider.getUriForFile(SettingActivity.this, "com.zalrotix.itmaintain.FileProvider", apkFile);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                        startActivity(intent);
                    } else {
                        // Below API 24 the installer is given the plain file URI.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(new File(filename)), "application/vnd.android.package-archive");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onSuccess(File result) {
                if (pBar != null && pBar.isShowing()) {
                    pBar.dismiss();
                }
                pBar.dismiss();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // total and current are byte counts cast to int for the ProgressDialog; the
                // maximum is set again on every callback.
                pBar.setMax((int) total);
                pBar.setProgress((int) current);
            }
        };

        x.http().get(requestParams, progressCallback);
    }

    /**
     * Returns true only when the file at apkFile parses as a package, declares this app's package
     * name and has signatures equal to those of the installed package. Any missing info, or the
     * installed package not being found, gives false.
     */
    private boolean matchesInstalledSignature(File apkFile) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals checks the lengths and then each Signature in order, so one differing
            // or extra signature fails the match.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}

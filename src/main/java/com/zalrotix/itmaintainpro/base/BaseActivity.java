/*
 * Base for the app's screens. Creation registers the screen with ExitAppUtils and destruction
 * removes it, so the exit list tracks open screens. It holds a confirm dialog and a lazily built
 * progress dialog, both dismissed in onDestroy. Title-bar helpers look views up by id and do
 * nothing when the layout lacks them.
 */
package com.zalrotix.itmaintainpro.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.common.set.Log;
import com.zalrotix.itmaintainpro.common.tool.ExitAppUtils;

import butterknife.ButterKnife;

/**
 * 页面基类：onCreate 依次调用 setLayout()（setContentView）、ButterKnife.bind、initView()、
 * initData()、initListener()；标题栏（title_bar）的返回区域默认关闭页面。
 */
public abstract class BaseActivity extends FragmentActivity {
    protected Context mContext;
    /** 双按钮确认框 */
    protected ConfirmDialog dDialog;
    /** 标题栏返回区域 */
    protected View area_left;
    protected String shareTitle, shareDescription, shareUrl, sharePic;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        dDialog = new ConfirmDialog(this);
        // Registered before the layout is set, so even a screen whose setup fails is in the exit
        // list.
        ExitAppUtils.getInstance().addActivity(this);
        // setLayout must call setContentView first; the area_left lookup and ButterKnife.bind
        // below find nothing otherwise.
        setLayout();
        area_left = findViewById(R.id.area_left);
        // Layouts without a title bar simply get no back handler.
        if (area_left != null) {
            area_left.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Dialogs are closed before super.onDestroy so no dialog window outlives the activity.
        dismissDialog();
        dDialog.dismissDialog();
        ExitAppUtils.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public abstract void setLayout();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();

    public void setPagTitle(String title) {
        View view = findViewById(R.id.page_title);
        // The instanceof test also covers a layout without page_title, where view is null.
        if (view instanceof TextView) {
            ((TextView) view).setText(title);
        }
    }

    /** 标题栏右侧区域的点击 */
    public void setROnClickListener(View.OnClickListener listener) {
        View view = findViewById(R.id.area_right);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** 加载中进度框 */
    public void showDialog() {
        // One progress dialog is built on first use and reused afterwards.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        // Skips showing while the activity is finishing, when adding a window can fail.
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** 调试日志 */
    public void logout(String msg) {
        // Goes through the app Log, so it is silent when Log.show is false; the tag is the
        // concrete screen's class name.
        Log.e(getClass().getSimpleName(), msg);
    }
}

/*
 * Shows a full-width share panel that slides up from the bottom of the screen. onCreate inflates
 * the layout and lets ButterKnife wire its buttons to click. It then sizes the window to the
 * layout's measured height and docks it at the bottom. click maps each button to one method of the
 * operate callback, or dismisses the dialog for the close button. The caller supplies that
 * callback with setshare_operate.
 */
package com.zalrotix.itmaintainpro.utils.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrotix.itmaintainpro.R;

public class ShareDialog extends Dialog {
    private Activity mContext;
    private View view;
    /**
     * Must be set before a share button is tapped; click calls it without a null check.
     */
    private operate share_operate;

    public void setshare_operate(operate share_operate) {
        this.share_operate = share_operate;
    }

    public ShareDialog(@NonNull Activity context) {
        // The dialog needs an Activity rather than any Context, because the same object is kept
        // for inflating the layout.
        super(context, R.style.Theme_Light_NoTitle_Dialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化布局
        view = LayoutInflater.from(mContext).inflate(R.layout.popwin_share, null);
        // Binding before setContentView works because ButterKnife searches the inflated view
        // itself, not the window.
        ButterKnife.bind(this, view);
        // Measuring with zero specs means unspecified size, so getMeasuredHeight gives the
        // layout's natural height used for the window below.
        view.measure(0, 0);        //测量view尺寸
        Window win = getWindow();
        //控制dialog从底部弹出
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = view.getMeasuredHeight();
        win.setAttributes(lp);
        //指定弹出位置
        win.setGravity(Gravity.BOTTOM);
        //指定弹出动画
        win.setWindowAnimations(R.style.AnimBottom);
        setContentView(view);
    }


    @OnClick({R.id.img_close, R.id.view_wx_friend, R.id.view_wx_friends, R.id.view_qq_friend, R.id.view_qq_space, R.id.view_sina
    })
    public void click(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            // The plural id maps to the circle share, the singular id to the one-to-one share.
            case R.id.view_wx_friends:
                share_operate.WEIXIN_CIRCLE();
                break;
            case R.id.view_wx_friend:
                share_operate.WEIXIN();
                break;
            case R.id.view_qq_friend:
                share_operate.QQ();
                break;
            case R.id.view_qq_space:
                share_operate.QZONE();
                break;
            case R.id.view_sina:
                share_operate.SINA();
                break;
        }
    }

    //区分分享平台的多种选择方式
    public interface operate {
        void WEIXIN_CIRCLE();

        void WEIXIN();

        void QQ();

        void QZONE();

        void SINA();
    }
}

/*
 * Wraps an AlertDialog with two buttons; each showDialog closes any dialog still open before
 * building a new one.
 */
package com.zalrotix.itmaintainpro.base;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * 双按钮确认框：左按钮的监听为 null 时只关闭对话框；按钮点击后由监听自己调用 dismissDialog()。
 */
public class ConfirmDialog {
    private final Context context;
    private AlertDialog dialog;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public void showDialog(String title, String msg, String leftText, String rightText,
                           View.OnClickListener left, View.OnClickListener right) {
        dismissDialog();
        // Buttons are created with null listeners and replaced after show(), because getButton
        // only returns them once shown and a listener set directly on the button stops the
        // dialog's automatic dismiss.
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setNegativeButton(leftText, null).setPositiveButton(rightText, null).show();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(left != null ? left : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(right);
    }

    public void dismissDialog() {
        // Safe to call with no dialog built or one already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

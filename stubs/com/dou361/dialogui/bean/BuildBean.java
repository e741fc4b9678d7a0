/* Stand-in for the DialogUI library: a dialog being built; show() shows it as an android.app.AlertDialog. */
package com.dou361.dialogui.bean;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dou361.dialogui.listener.DialogUIListener;

public class BuildBean {
    private final Context context;
    private final String title;
    private final String msg;
    private final DialogUIListener listener;
    private String positive = "确定";
    private String negative = "取消";

    public BuildBean(Context context, String title, String msg, DialogUIListener listener) {
        this.context = context;
        this.title = title;
        this.msg = msg;
        this.listener = listener;
    }

    public BuildBean setBtnText(String positive, String negative) {
        this.positive = positive;
        this.negative = negative;
        return this;
    }

    public Dialog show() {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(positive, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositive();
                    }
                })
                .setNegativeButton(negative, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegative();
                    }
                }).show();
    }
}

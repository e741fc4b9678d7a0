/* Stand-in for the DialogUI library: a two-button confirm dialog with its buttons side by side. */
package com.dou361.dialogui;

import android.content.Context;

import com.dou361.dialogui.bean.BuildBean;
import com.dou361.dialogui.listener.DialogUIListener;

public class DialogUIUtils {
    public static BuildBean showAlertHorizontal(Context context, String title, String msg, DialogUIListener listener) {
        return new BuildBean(context, title, msg, listener);
    }
}

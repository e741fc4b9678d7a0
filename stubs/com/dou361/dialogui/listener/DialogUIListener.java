/* Stand-in for the DialogUI library: told which button of a dialog was pressed. */
package com.dou361.dialogui.listener;

public abstract class DialogUIListener {
    public abstract void onPositive();

    public abstract void onNegative();
}

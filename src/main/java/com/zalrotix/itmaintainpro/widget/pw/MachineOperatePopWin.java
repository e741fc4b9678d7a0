package com.zalrotix.itmaintainpro.widget.pw;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalrotix.itmaintainpro.R;

/**
 * Menu of one machine: edit or delete. The caller sets the click of each entry; a tap outside closes it.
 */
public class MachineOperatePopWin extends PopupWindow {
    public MachineOperatePopWin(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.pw_machine_operate, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public View editMachine() {
        return getContentView().findViewById(R.id.tv_machine_edit);
    }

    public View deleteMachine() {
        return getContentView().findViewById(R.id.tv_machine_delete);
    }
}

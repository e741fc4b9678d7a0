/*
 * A dialog that fills the screen width at the bottom and sends the user's choice to an operate
 * callback. setPhoto_operate must be called before either photo option is tapped.
 */
package com.zalrotix.itmaintainpro.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zalrotix.itmaintainpro.R;

/**
 * Bottom sheet to take a photo or pick one from the album; each choice goes to the operate set through
 * setPhoto_operate. The caller closes it when the picture is done.
 */
public class ShowDialog extends Dialog implements View.OnClickListener {
    private operate photo_operate;

    public ShowDialog(Activity context) {
        super(context, R.style.Theme_Light_NoTitle_Dialog);
    }

    public void setPhoto_operate(operate photo_operate) {
        this.photo_operate = photo_operate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show);
        Window win = getWindow();
        // The window is full width, as tall as its content, and pinned to the bottom with the
        // AnimBottom window animation.
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.AnimBottom);
        findViewById(R.id.tv_take_photo).setOnClickListener(this);
        findViewById(R.id.tv_pick_photo).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The photo choices leave the dialog open; only the else branch, reached by cancel,
        // dismisses it.
        if (v.getId() == R.id.tv_take_photo) {
            photo_operate.take_photo();
        } else if (v.getId() == R.id.tv_pick_photo) {
            photo_operate.pick_photo();
        } else {
            dismiss();
        }
    }

    public interface operate {
        void take_photo();

        void pick_photo();
    }
}

package com.zalrotix.itmaintainpro.widget.pw;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalrotix.itmaintainpro.R;

/**
 * The "+" menu of the message tab: start a discussion or add a friend. The caller sets the click of each entry.
 */
public class NaviShopPopWin extends PopupWindow {
    public NaviShopPopWin(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.pw_navi_shop, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public View getAreaDiscuss() {
        return getContentView().findViewById(R.id.area_discuss);
    }

    public View getAreaAdd() {
        return getContentView().findViewById(R.id.area_add);
    }
}

/*
 * Lets the user pick one of a city's districts and reports its index to an OnCountySelect
 * listener.
 */
package com.zalrotix.itmaintainpro.moduel.me.dialog;

import android.content.Context;

import com.zalrotix.itmaintainpro.moduel.me.bean.QuBean;

import java.util.List;

/**
 * 选择区县
 */
public class SelecCountyDialog extends ListPickDialog {
    private OnCountySelect lsner;

    public SelecCountyDialog(Context context, List<QuBean> list) {
        super(context, "选择区县", names(list));
    }

    /**
     * Built in a static method because it must run inside the super call; names[i] is the name of
     * list.get(i), so a pick index maps back to the list.
     */
    private static String[] names(List<QuBean> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getAreaname();
        }
        return names;
    }

    public void setOnCountySelectLsner(OnCountySelect lsner) {
        this.lsner = lsner;
    }

    @Override
    void onPick(int position) {
        // A pick made before any listener is set goes nowhere.
        if (lsner != null) {
            lsner.onSelectCounty(position);
        }
    }

    public interface OnCountySelect {
        void onSelectCounty(int position);
    }
}

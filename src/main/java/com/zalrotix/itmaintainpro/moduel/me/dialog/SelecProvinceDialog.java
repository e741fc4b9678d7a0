/*
 * Lets the user pick a province from the bundled tree and reports its index to an OnProvinceSelect
 * listener.
 */
package com.zalrotix.itmaintainpro.moduel.me.dialog;

import android.content.Context;

import com.zalrotix.itmaintainpro.moduel.me.bean.ShengBean;

import java.util.List;

/**
 * 选择省份
 */
public class SelecProvinceDialog extends ListPickDialog {
    private OnProvinceSelect lsner;

    public SelecProvinceDialog(Context context, List<ShengBean> list) {
        super(context, "选择省份", names(list));
    }

    /**
     * Static because it runs while the super call is built; there is one name per province in list
     * order, so index 2 here is list.get(2).
     */
    private static String[] names(List<ShengBean> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getPname();
        }
        return names;
    }

    public void setOnProvinceSelectLsner(OnProvinceSelect lsner) {
        this.lsner = lsner;
    }

    @Override
    void onPick(int position) {
        // A dialog shown without a listener ignores the tap.
        if (lsner != null) {
            lsner.onSelectProvince(position);
        }
    }

    public interface OnProvinceSelect {
        void onSelectProvince(int position);
    }
}

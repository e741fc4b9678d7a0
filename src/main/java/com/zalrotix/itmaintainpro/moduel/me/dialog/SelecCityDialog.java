/*
 * Lets the user pick one of a province's cities and reports its index to an OnCitySelect listener.
 */
package com.zalrotix.itmaintainpro.moduel.me.dialog;

import android.content.Context;

import com.zalrotix.itmaintainpro.moduel.me.bean.ShiBean;

import java.util.List;

/**
 * 选择城市
 */
public class SelecCityDialog extends ListPickDialog {
    private OnCitySelect lsner;

    public SelecCityDialog(Context context, List<ShiBean> list) {
        super(context, "选择城市", names(list));
    }

    /**
     * Static because it runs inside the super call, where no instance method may be used; an empty
     * list gives a dialog with only its title.
     */
    private static String[] names(List<ShiBean> list) {
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = list.get(i).getCname();
        }
        return names;
    }

    public void setOnCitySelectLsner(OnCitySelect lsner) {
        this.lsner = lsner;
    }

    @Override
    void onPick(int position) {
        // With no listener set, a pick is dropped.
        if (lsner != null) {
            lsner.onSelectCity(position);
        }
    }

    public interface OnCitySelect {
        void onSelectCity(int position);
    }
}

/*
 * Offers the sub-area names of the given list under the choose-subarea title. The names are built
 * in list order, so a reported position of 2 means the third element of the list passed to the
 * constructor.
 */
package com.zalrotix.itmaintainpro.widget.dialog;

import android.content.Context;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.moduel.login.bean.SubtAreaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a sub-area of the service area by its name.
 */
public class SelecSubCityDialog extends ComSelectDialog {
    public SelecSubCityDialog(Context context, List<SubtAreaBean.DataBean.ListBean> areas) {
        // An empty list gives a dialog with a title and no rows.
        super(context, names(areas), context.getString(R.string.w_choose_subarea));
    }

    private static List<String> names(List<SubtAreaBean.DataBean.ListBean> areas) {
        List<String> names = new ArrayList<>();
        for (SubtAreaBean.DataBean.ListBean area : areas) {
            names.add(area.getAreaName());
        }
        return names;
    }
}

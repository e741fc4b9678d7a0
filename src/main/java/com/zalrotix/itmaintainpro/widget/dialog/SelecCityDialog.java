/*
 * Offers the names of the given AllAddress_node areas under the choose-area title. Names keep the
 * list's order, so the position the base dialog reports indexes the same list that was passed in.
 */
package com.zalrotix.itmaintainpro.widget.dialog;

import android.content.Context;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.entity.AllAddress_node;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a service area by its name.
 */
public class SelecCityDialog extends ComSelectDialog {
    public SelecCityDialog(Context context, List<AllAddress_node> areas) {
        // names must be static, because it runs as a super argument before the instance exists.
        super(context, names(areas), context.getString(R.string.w_choose_area));
    }

    private static List<String> names(List<AllAddress_node> areas) {
        List<String> names = new ArrayList<>();
        for (AllAddress_node area : areas) {
            names.add(area.getAREANAME());
        }
        return names;
    }
}

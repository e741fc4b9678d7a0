/*
 * Shows a titled list of names in a standard AlertDialog and hands the tapped index to a subclass
 * through onPick.
 */
package com.zalrotix.itmaintainpro.moduel.me.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog listing names to pick one from; the pick is reported by position.
 */
abstract class ListPickDialog {
    private Context mContext;
    private String title;
    private String[] names;

    ListPickDialog(Context context, String title, String[] names) {
        mContext = context;
        this.title = title;
        this.names = names;
    }

    /**
     * position is the index in names, which each subclass builds in list order, so it also indexes
     * that subclass's source list.
     */
    abstract void onPick(int position);

    public void showDialog() {
        // Each call builds a new dialog, and a tap on an item both reports the pick and closes the
        // dialog.
        new AlertDialog.Builder(mContext).setTitle(title).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onPick(which);
            }
        }).show();
    }
}

/*
 * Runs the runtime permission flow for one Activity: the caller sets PermissionModel entries and a
 * listener, calls applyPermission, and forwards the Activity's onRequestPermissionsResult and
 * onActivityResult here. If every answer is a grant, the listener fires. On the first denial, a
 * dialog shows that permission's explanation and offers the app's system settings page. Coming
 * back from settings rechecks all models and fires the listener only if all are granted.
 */
package com.zalrotix.itmaintainpro.common.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：全部授予后回调 OnAlterApplyPermission；被拒时说明用途并可去设置页开启。
 */
public class PermissionHelper {
    /**
     * These request codes keep this helper's results apart, and onRequestPermissionsResult and
     * onActivityResult act only on their own code.
     */
    private static final int REQ_PERMISSION = 0x501;
    private static final int REQ_SETTING = 0x502;
    private final Activity activity;
    /**
     * Starts empty, so before setRequestPermission is called, isAllApplyPermission returns true
     * and applyPermission builds an empty list.
     */
    private PermissionModel[] models = new PermissionModel[0];
    private OnAlterApplyPermission listener;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void setOnAlterApplyPermission(OnAlterApplyPermission listener) {
        this.listener = listener;
    }

    public void setRequestPermission(PermissionModel[] models) {
        this.models = models;
    }

    public boolean isAllApplyPermission() {
        for (PermissionModel m : models) {
            if (ContextCompat.checkSelfPermission(activity, m.permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void applyPermission() {
        List<String> need = new ArrayList<>();
        for (PermissionModel m : models) {
            if (ContextCompat.checkSelfPermission(activity, m.permission) != PackageManager.PERMISSION_GRANTED) {
                need.add(m.permission);
            }
        }
        // Only the permissions not yet granted are asked for, and the answers come back through
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, need.toArray(new String[0]), REQ_PERMISSION);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQ_PERMISSION) {
            return;
        }
        // Stops at the first denied entry and explains just that one, so the listener runs only
        // when no entry is denied.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                explain(permissions[i]);
                return;
            }
        }
        if (listener != null) {
            listener.OnAlterApplyPermission();
        }
    }

    /** 从设置页返回后，全部已授予则继续 */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is ignored, and the grant state is read again from the system for every
        // model.
        if (requestCode == REQ_SETTING && isAllApplyPermission() && listener != null) {
            listener.OnAlterApplyPermission();
        }
    }

    private void explain(String permission) {
        String msg = permission;
        // With no match the raw permission string is shown, and with duplicate entries the last
        // matching explanation wins.
        for (PermissionModel m : models) {
            if (m.permission.equals(permission)) {
                msg = m.explain;
            }
        }
        new AlertDialog.Builder(activity).setTitle("权限申请").setMessage(msg).setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, and the return is
                        // delivered to onActivityResult as REQ_SETTING.
                        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName())), REQ_SETTING);
                    }
                }).show();
    }

    public static class PermissionModel {
        public int type;
        public String permission;
        public String explain;

        public PermissionModel(int type, String permission, String explain) {
            this.type = type;
            this.permission = permission;
            this.explain = explain;
        }
    }

    public interface OnAlterApplyPermission {
        void OnAlterApplyPermission();
    }
}

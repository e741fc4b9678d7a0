/*
 * Wraps one BroadcastReceiver for the tab-list refresh action and hands every matching intent to
 * the given listener. registerReceiver and unregisterReceiver must be paired on the same context;
 * unregistering one that was never registered throws.
 */
package com.zalrotix.itmaintainpro.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 标签列表变化（如标签排序、增删后）时通知知识库页签重建
 */
public class BCTabListRefresh {
    public static final String BCTabListRefresh_ACTION = "ACTION_TAB_LIST_REFRESH";
    private BroadcastReceiver broadcastReceiver;

    public interface OnReceiveDoneLsner {
        void onGot(Intent intent);
    }

    public BCTabListRefresh(final OnReceiveDoneLsner lsner) {
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                lsner.onGot(intent);
            }
        };
    }

    public void registerReceiver(Context mContext) {
        // Registered at runtime, so broadcasts arrive only between these two calls.
        mContext.registerReceiver(broadcastReceiver, new IntentFilter(BCTabListRefresh_ACTION));
    }

    public void unregisterReceiver(Context mContext) {
        mContext.unregisterReceiver(broadcastReceiver);
    }
}

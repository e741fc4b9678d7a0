/*
 * Wraps a BroadcastReceiver that passes every broadcast with the menu-close action to a listener
 * supplied at construction. Callers register it on a Context and later unregister it on that same
 * Context.
 */
package com.zalrotix.itmaintainpro.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class BCSetMenuClose {
    private BroadcastReceiver broadcastReceiver ;
    public interface OnReceiveDoneLsner{
        void onGot(Intent intent);
    }

    public static final String BCSetMenuClose_ACTION="ACTION_MENU_CLOSE";
    /**
     * The receiver is built once here, so registerReceiver and unregisterReceiver always act on
     * the same instance.
     */
    public BCSetMenuClose(final OnReceiveDoneLsner lsner){
        broadcastReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                lsner.onGot(intent);
            }
        };
    }
    public void registerReceiver(Context mContext ) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BCSetMenuClose_ACTION);
        mContext.registerReceiver(broadcastReceiver,intentFilter) ;
    }
    /**
     * Android throws IllegalArgumentException if this receiver is not currently registered, for
     * example after a second unregister.
     */
    public void unregisterReceiver(Context mContext ) {
        mContext.unregisterReceiver(broadcastReceiver);
    }
}

/*
 * Behaves as a plain ScrollView with two integer ids that can be set from outside. Nothing in this
 * class reads them, and the three constructors only pass their arguments to ScrollView.
 */
package com.zalrotix.itmaintainpro.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Description：自定义ScrollView
 */

public class FultHandleScrollView extends ScrollView {

    /**
     * Stored only by setPar_id; there is no getter here.
     */
    private int par_id;
    private int chi_id;

    public void setPar_id(int par_id) {
        this.par_id = par_id;
    }

    public void setChi_id(int chi_id) {
        this.chi_id = chi_id;
    }

    public FultHandleScrollView(Context context) {
        super(context);
    }

    public FultHandleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FultHandleScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

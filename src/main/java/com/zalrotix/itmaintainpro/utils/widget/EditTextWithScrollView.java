/*
 * Keeps touch scrolling inside the input box when its text overflows.
 */
package com.zalrotix.itmaintainpro.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 放在 ScrollView 中的多行输入框：内容能滚动时由自己处理滑动，不交给外层 ScrollView
 */
public class EditTextWithScrollView extends EditText {

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScrollVertically(1) || canScrollVertically(-1)) {
            // Blocks the parent from intercepting for the whole gesture and releases it on UP or
            // CANCEL. When the text cannot scroll either way, the outer ScrollView scrolls as
            // usual.
            getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
                    && event.getAction() != MotionEvent.ACTION_CANCEL);
        }
        return super.onTouchEvent(event);
    }
}

/*
 * Passes this view's scroll events to one Scroll listener. Without a listener, it behaves as a
 * plain ScrollView.
 */
package com.zalrotix.itmaintainpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports a touch starting a scroll and every new scroll position.
 */
public class ObserveScrollView extends ScrollView {
    private Scroll scroll;

    public ObserveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(Scroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only the finger going down is reported, and before the ScrollView handles it.
        if (scroll != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            scroll.onScrollStart();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scroll != null) {
            // Called on every position change, including flings and scrolls made from code, not
            // just when scrolling stops.
            scroll.onScrollEnd(l, t, oldl, oldt);
        }
    }

    public interface Scroll {
        void onScrollStart();

        void onScrollEnd(int l, int t, int oldl, int oldt);
    }
}

/*
 * Stand-in for the PullToRefresh library: a container around a refreshable view (see
 * PullToRefreshListView). Dragging down past the top (mode PULL_FROM_START or BOTH) calls
 * onPullDownToRefresh, dragging up past the end (PULL_FROM_END or BOTH) calls onPullUpToRefresh;
 * the view stays refreshing until onRefreshComplete. setRefreshing starts a pull-down refresh.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final float PULL_DP = 60;
    private final T refreshableView;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the refreshable view shows its first / last row in full. */
    protected abstract boolean isAtStart();

    protected abstract boolean isAtEnd();

    /** Shows the refreshing state (e.g. in a header row). */
    protected abstract void onRefreshingChanged(boolean refreshing);

    public final T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean doScroll) {
        refresh(true);
    }

    public void onRefreshComplete() {
        refreshing = false;
        onRefreshingChanged(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !refreshing) {
            float pulled = (ev.getY() - downY) / getResources().getDisplayMetrics().density;
            if (pulled > PULL_DP && isAtStart() && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH)) {
                refresh(true);
            } else if (pulled < -PULL_DP && isAtEnd() && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH)) {
                refresh(false);
            }
        }
        super.dispatchTouchEvent(ev);
        return true;
    }

    @SuppressWarnings("unchecked")
    private void refresh(boolean fromStart) {
        refreshing = true;
        onRefreshingChanged(true);
        if (listener != null) {
            if (fromStart) {
                listener.onPullDownToRefresh(this);
            } else {
                listener.onPullUpToRefresh(this);
            }
        }
    }

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}

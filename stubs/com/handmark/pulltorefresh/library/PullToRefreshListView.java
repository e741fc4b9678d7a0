/*
 * Stand-in for the PullToRefresh library's list: a ListView with exactly one header row (not
 * clickable) that shows the refresh state, so item positions count from 1 for the adapter's item 0.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private TextView header;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, 8, 0, 8);
        list.addHeaderView(header, null, false);
        onRefreshingChanged(false);
        return list;
    }

    @Override
    protected boolean isAtStart() {
        ListView l = getRefreshableView();
        return l.getFirstVisiblePosition() == 0 && (l.getChildCount() == 0 || l.getChildAt(0).getTop() >= 0);
    }

    @Override
    protected boolean isAtEnd() {
        ListView l = getRefreshableView();
        int n = l.getChildCount();
        return n == 0 || l.getLastVisiblePosition() == l.getCount() - 1 && l.getChildAt(n - 1).getBottom() <= l.getHeight();
    }

    @Override
    protected void onRefreshingChanged(boolean refreshing) {
        header.setText(refreshing ? "正在刷新…" : "下拉刷新");
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }
}

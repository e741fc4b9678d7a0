/*
 * Static helpers for PullToRefreshListView paging and list empty states: setPullToRefreshViewEnd
 * stops loading and drops pull-up so no further page can be pulled, setPullToRefreshViewBoth
 * restores pull-up, and setListEmptyByDefaultTipPic attaches a centred tip view.
 */
package com.zalrotix.itmaintainpro.common.tool;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 下拉刷新列表的统一设置
 */
public class ViewInitTool {

    /** 可下拉刷新、上拉加载 */
    public static void initPullToRefresh(PullToRefreshListView list, Context context) {
        list.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /** 已是最后一页：结束加载并关闭上拉 */
    public static void setPullToRefreshViewEnd(PullToRefreshListView list) {
        list.onRefreshComplete();
        list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    /** 重新打开上拉加载 */
    public static void setPullToRefreshViewBoth(PullToRefreshListView list) {
        list.setMode(PullToRefreshBase.Mode.BOTH);
    }

    /** 结束刷新 / 加载状态 */
    public static void listStopLoadView(PullToRefreshListView list) {
        list.onRefreshComplete();
    }

    /** 列表没有数据时显示"暂无数据"图文提示 */
    public static void setListEmptyByDefaultTipPic(Context context, ListView listView) {
        // Returns early if an empty view already exists, so repeat calls add no second tip, or if
        // there is no ViewGroup parent to hold one.
        if (listView.getEmptyView() != null || !(listView.getParent() instanceof ViewGroup)) {
            return;
        }
        TextView tip = new TextView(context);
        tip.setText("暂无数据");
        tip.setGravity(Gravity.CENTER);
        tip.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.default_pic, 0, 0);
        ((ViewGroup) listView.getParent()).addView(tip, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The ListView then shows the tip in its place whenever its adapter is empty.
        listView.setEmptyView(tip);
    }
}

/*
 * Shows each flow log entry as a row: action and handler in the name view, separated by two
 * spaces, the content in the description view, made visible on every row, and the handling time in
 * the count view.
 */
package com.zalrotix.itmaintainpro.moduel.fault.adapter;

import android.content.Context;
import android.view.View;

import com.zalrotix.itmaintainpro.entity.FaultLookFlowlog;

import java.util.List;

/**
 * 流转记录列表adapter: action, handler, content and time of each step of a work order
 */
public class JoyStateListAdapter extends FaultTextListAdapter<FaultLookFlowlog.PageBean.DatasBean> {

    public JoyStateListAdapter(Context context, List<FaultLookFlowlog.PageBean.DatasBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bind(ViewHolder holder, FaultLookFlowlog.PageBean.DatasBean itemBean) {
        holder.tv_name.setText(itemBean.getFlowAction() + "  " + itemBean.getHandler());
        holder.tv_desc.setVisibility(View.VISIBLE);
        holder.tv_desc.setText(itemBean.getContent());
        holder.tv_count.setText(itemBean.getHandleTime());
    }
}

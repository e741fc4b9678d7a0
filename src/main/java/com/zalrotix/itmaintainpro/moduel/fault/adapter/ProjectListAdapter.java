/*
 * Lists fault categories by name and can switch every row's check box on or off at once; bind
 * reads the flag, so setShowChb redraws the list to apply it.
 */
package com.zalrotix.itmaintainpro.moduel.fault.adapter;

import android.content.Context;
import android.view.View;

import com.zalrotix.itmaintainpro.moduel.fault.bean.ProjectBean;

import java.util.List;

/**
 * 故障类别列表adapter
 */
public class ProjectListAdapter extends FaultTextListAdapter<ProjectBean.DataBean.ListBean> {

    /**
     * Starts false, so the check boxes stay hidden until edit mode is turned on.
     */
    private boolean showChb = false;

    /**
     * Shows or hides the check boxes (edit mode of the category list).
     */
    public void setShowChb(boolean showChb) {
        this.showChb = showChb;
        notifyDataSetChanged();
    }

    public ProjectListAdapter(Context context, List<ProjectBean.DataBean.ListBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bind(ViewHolder holder, ProjectBean.DataBean.ListBean itemBean) {
        // Set on every bind because rows are recycled.
        holder.chb.setVisibility(showChb ? View.VISIBLE : View.GONE);
        holder.tv_name.setText(itemBean.getSystemTypeName());
    }
}

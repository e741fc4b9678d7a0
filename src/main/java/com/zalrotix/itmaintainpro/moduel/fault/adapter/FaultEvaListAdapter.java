/*
 * Renders each satisfaction record as two lines of scores in the name view, and its suggestion
 * text in the description view, which is made visible on every row.
 */
package com.zalrotix.itmaintainpro.moduel.fault.adapter;

import android.content.Context;
import android.view.View;

import com.zalrotix.itmaintainpro.moduel.fault.bean.SATISFACTIONBean;

import java.util.List;

/**
 * 评价列表adapter: the four scores and the comment
 */
public class FaultEvaListAdapter extends FaultTextListAdapter<SATISFACTIONBean.DataBean> {

    public FaultEvaListAdapter(Context context, List<SATISFACTIONBean.DataBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bind(ViewHolder holder, SATISFACTIONBean.DataBean itemBean) {
        // The 流程规范 score is read from getFailureDescription; scores 5, 4, 3 and 5 give "服务实效 5分
        // 技术水平 4分" over "流程规范 3分  服务态度 5分".
        holder.tv_name.setText("服务实效 " + itemBean.getTimeToService() + "分  技术水平 " + itemBean.getTechnologicalLevel()
                + "分\n流程规范 " + itemBean.getFailureDescription() + "分  服务态度 " + itemBean.getServiceAttribute() + "分");
        holder.tv_desc.setVisibility(View.VISIBLE);
        holder.tv_desc.setText(itemBean.getServiceSuggestions());
    }
}

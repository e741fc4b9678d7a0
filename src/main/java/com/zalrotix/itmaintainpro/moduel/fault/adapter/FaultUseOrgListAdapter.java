package com.zalrotix.itmaintainpro.moduel.fault.adapter;

import android.content.Context;

import com.zalrotix.itmaintainpro.moduel.fault.bean.OrgBean;

import java.util.List;

/**
 * 领用单位列表adapter
 */
public class FaultUseOrgListAdapter extends FaultTextListAdapter<OrgBean.DataBean.UnitListBean> {

    /**
     * The list is held by reference; the pickers switch it between the full and the filtered list.
     */
    public void setDataList(List<OrgBean.DataBean.UnitListBean> dataList) {
        this.dataList = dataList;
    }

    public FaultUseOrgListAdapter(Context context) {
        super(context, null);
    }

    @Override
    protected void bind(ViewHolder holder, OrgBean.DataBean.UnitListBean itemBean) {
        holder.tv_name.setText(itemBean.getName());
    }
}

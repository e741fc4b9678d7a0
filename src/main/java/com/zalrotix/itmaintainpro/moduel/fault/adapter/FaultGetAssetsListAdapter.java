/*
 * Lists the assets already taken for a work order, one row each, with the asset name and a count
 * such as " x 2" for a USENUMBER of 2.
 */
package com.zalrotix.itmaintainpro.moduel.fault.adapter;

import android.content.Context;

import com.zalrotix.itmaintainpro.moduel.fault.bean.ASSETSINFOBean;

import java.util.List;

/**
 * 工单详情中已领用资产列表adapter (name x count, read only)
 */
public class FaultGetAssetsListAdapter extends FaultTextListAdapter<ASSETSINFOBean> {

    public FaultGetAssetsListAdapter(Context context, List<ASSETSINFOBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bind(ViewHolder holder, ASSETSINFOBean itemBean) {
        holder.tv_name.setText(itemBean.getASSETSNAME());
        holder.tv_count.setText(" x " + itemBean.getUSENUMBER());
    }
}

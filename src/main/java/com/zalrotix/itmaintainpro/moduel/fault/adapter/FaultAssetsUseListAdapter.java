/*
 * Shows each asset use by name in the shared text row; bind leaves the row's other views as the
 * layout defines them.
 */
package com.zalrotix.itmaintainpro.moduel.fault.adapter;

import android.content.Context;

import com.zalrotix.itmaintainpro.moduel.fault.bean.AssetsUseBean;

import java.util.List;

/**
 * 资产用途列表adapter
 */
public class FaultAssetsUseListAdapter extends FaultTextListAdapter<AssetsUseBean.DataBean> {

    public FaultAssetsUseListAdapter(Context context, List<AssetsUseBean.DataBean> dataList) {
        super(context, dataList);
    }

    @Override
    protected void bind(ViewHolder holder, AssetsUseBean.DataBean itemBean) {
        holder.tv_name.setText(itemBean.getName());
    }
}

package com.zalrotix.itmaintainpro.moduel.fault.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.moduel.fault.bean.OrgBean;

import java.util.List;

/**
 * 领用单位列表adapter
 */
public class FaultUseOrgListAdapter extends BaseAdapter {

    private List<OrgBean.DataBean.UnitListBean> dataList;
    private Context mContext;

    /**
     * The list is held by reference; the pickers switch it between the full and the filtered list.
     */
    public void setDataList(List<OrgBean.DataBean.UnitListBean> dataList) {
        this.dataList = dataList;
    }

    public FaultUseOrgListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fault_text_list_item, parent, false);
            holder = new ViewHolder();
            holder.chb = (CheckBox) convertView.findViewById(R.id.chb);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrgBean.DataBean.UnitListBean itemBean = dataList.get(position);
        holder.tv_name.setText(itemBean.getName());
        return convertView;
    }

    class ViewHolder {
        CheckBox chb;
        TextView tv_name, tv_desc, tv_count;
    }
}

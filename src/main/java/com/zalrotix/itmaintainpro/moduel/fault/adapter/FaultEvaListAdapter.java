package com.zalrotix.itmaintainpro.moduel.fault.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.moduel.fault.bean.SATISFACTIONBean;

import java.util.List;

/**
 * 评价列表adapter: the four scores and the comment
 */
public class FaultEvaListAdapter extends BaseAdapter {

    private List<SATISFACTIONBean.DataBean> dataList;
    private Context mContext;

    public FaultEvaListAdapter(Context context, List<SATISFACTIONBean.DataBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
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
        SATISFACTIONBean.DataBean itemBean = dataList.get(position);
        holder.tv_name.setText("服务实效 " + itemBean.getTimeToService() + "分  技术水平 " + itemBean.getTechnologicalLevel()
                + "分\n流程规范 " + itemBean.getFailureDescription() + "分  服务态度 " + itemBean.getServiceAttribute() + "分");
        holder.tv_desc.setVisibility(View.VISIBLE);
        holder.tv_desc.setText(itemBean.getServiceSuggestions());
        return convertView;
    }

    class ViewHolder {
        CheckBox chb;
        TextView tv_name, tv_desc, tv_count;
    }
}

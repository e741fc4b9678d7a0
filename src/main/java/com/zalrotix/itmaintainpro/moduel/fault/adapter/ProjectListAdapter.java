package com.zalrotix.itmaintainpro.moduel.fault.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.moduel.fault.bean.ProjectBean;

import java.util.List;

/**
 * 故障类别列表adapter
 */
public class ProjectListAdapter extends BaseAdapter {

    private List<ProjectBean.DataBean.ListBean> dataList;
    private Context mContext;
    private boolean showChb = false;

    /**
     * Shows or hides the check boxes (edit mode of the category list).
     */
    public void setShowChb(boolean showChb) {
        this.showChb = showChb;
        notifyDataSetChanged();
    }

    public ProjectListAdapter(Context context, List<ProjectBean.DataBean.ListBean> dataList) {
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
        ProjectBean.DataBean.ListBean itemBean = dataList.get(position);
        holder.chb.setVisibility(showChb ? View.VISIBLE : View.GONE);
        holder.tv_name.setText(itemBean.getSystemTypeName());
        return convertView;
    }

    class ViewHolder {
        CheckBox chb;
        TextView tv_name, tv_desc, tv_count;
    }
}

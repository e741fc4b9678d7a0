/*
 * Adapts a label list to a grid in which each cell shows the label's name, and its selected state
 * comes from the label's choose flag. The list is kept by reference, so callers change it and call
 * notifyDataSetChanged to redraw.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.LabelBean;

import java.util.List;

/**
 * Label grid: each cell shows a label's name, filled blue while the label is chosen.
 */
public class DreamFlagGvAdapter extends BaseAdapter {
    private List<LabelBean.DataBean.LabelsBean> mList;
    private LayoutInflater factory;

    public DreamFlagGvAdapter(List<LabelBean.DataBean.LabelsBean> _list, Context _context) {
        mList = _list;
        factory = LayoutInflater.from(_context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public LabelBean.DataBean.LabelsBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are reused. Each call resets both the text and the selected state, so a
        // reused cell never keeps another label's look.
        if (convertView == null) {
            convertView = factory.inflate(R.layout.dream_flag_gv_item, parent, false);
        }
        TextView tv_flag = (TextView) convertView.findViewById(R.id.tv_flag);
        LabelBean.DataBean.LabelsBean item = mList.get(position);
        tv_flag.setText(item.getLabelName());
        tv_flag.setSelected(item.isChoose());
        return convertView;
    }
}

/*
 * Lists addresses for picking, reusing the address row layout with its edit and delete labels
 * hidden and its default label used as a tick. The ticked row is read from the static
 * ChooseAddrActivity.chosenAddressBean each time a row is drawn, so the list must be redrawn, for
 * example with notifyDataSetChanged, for the tick to move after that field changes.
 */
package com.zalrotix.itmaintainpro.moduel.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.moduel.me.ChooseAddrActivity;
import com.zalrotix.itmaintainpro.moduel.me.bean.AddressBean;

import java.util.List;

/**
 * 选择收件地址: the row of the activity's chosen address is ticked, none before a pick; a tap is handled by the list.
 */
public class ChooseAddressListAdapter extends BaseAdapter {
    private List<AddressBean.DataBean.ListBean> mList;
    private LayoutInflater factory;

    public ChooseAddressListAdapter(Context _context, List<AddressBean.DataBean.ListBean> _list) {
        mList = _list;
        factory = LayoutInflater.from(_context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public AddressBean.DataBean.ListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = factory.inflate(R.layout.address_list_item, null);
            // Hiding the labels only at inflate time is enough, because this adapter recycles only
            // rows it inflated itself.
            convertView.findViewById(R.id.tv_edit).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_delete).setVisibility(View.GONE);
        }
        AddressBean.DataBean.ListBean item = mList.get(position);
        AddressRow.bind(convertView, item);
        // Rows match on recId, not object identity, so a chosen entry from another fetch still
        // ticks its row; with nothing chosen every row is blank.
        AddressBean.DataBean.ListBean chosen = ChooseAddrActivity.chosenAddressBean;
        ((TextView) convertView.findViewById(R.id.tv_default)).setText(chosen != null && chosen.getRecId().equals(item.getRecId()) ? "✔" : "");
        return convertView;
    }
}

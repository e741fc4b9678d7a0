/*
 * Shows saved addresses, one address_list_item row each, and passes taps on a row's default, edit
 * and delete labels to an UpdateAddressLsner as the row's position. AddressRow fills the name,
 * phone and address texts, and this adapter adds the default label and the three handlers.
 * setUpdateAddressLsner must be called before any row is tapped, since each handler calls the
 * listener with no null check.
 */
package com.zalrotix.itmaintainpro.moduel.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.moduel.me.bean.AddressBean;

import java.util.List;

/**
 * 我的地址: one row per address, with set-default, edit and delete reported to the screen.
 */
public class AddressListAdapter extends BaseAdapter {
    /**
     * The list is held by reference, not copied, so the screen's later edits to it show after
     * notifyDataSetChanged.
     */
    private List<AddressBean.DataBean.ListBean> mList;
    private LayoutInflater factory;
    private UpdateAddressLsner mUpdateAddressLsner;

    public AddressListAdapter(Context _context, List<AddressBean.DataBean.ListBean> _list) {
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
        // Ids are row positions, so they shift when rows are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its old labels and handlers, so every one of them is set again
        // below; a reused row then reports its new position, not the old one.
        if (convertView == null) {
            convertView = factory.inflate(R.layout.address_list_item, null);
        }
        AddressBean.DataBean.ListBean item = mList.get(position);
        AddressRow.bind(convertView, item);
        TextView tv_default = (TextView) convertView.findViewById(R.id.tv_default);
        // For example, isDefault "0" shows 默认地址, and any other value, null included, shows 设为默认.
        tv_default.setText("0".equals(item.getIsDefault()) ? "默认地址" : "设为默认");
        tv_default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position reported is an index into mList, not the address's recId.
                mUpdateAddressLsner.setDefault(position);
            }
        });
        convertView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpdateAddressLsner.updateItem(position);
            }
        });
        convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUpdateAddressLsner.delItem(position);
            }
        });
        return convertView;
    }

    public void setUpdateAddressLsner(UpdateAddressLsner lsner) {
        mUpdateAddressLsner = lsner;
    }

    public interface UpdateAddressLsner {
        void delItem(int position);

        void updateItem(int position);

        void setDefault(int position);
    }
}

/*
 * Fills the text fields shared by the address list and address picker rows.
 */
package com.zalrotix.itmaintainpro.moduel.me.adapter;

import android.view.View;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.moduel.me.bean.AddressBean;

/**
 * Fills the receiver, phone and full address of an address_list_item row.
 */
class AddressRow {
    /**
     * The address line joins province, city, area and street with no separator: "P", "C", "A" and
     * "No.1" give "PCANo.1", and a null part shows as "null".
     */
    static void bind(View row, AddressBean.DataBean.ListBean item) {
        ((TextView) row.findViewById(R.id.tv_name)).setText(item.getName());
        ((TextView) row.findViewById(R.id.tv_phone)).setText(item.getPhone());
        ((TextView) row.findViewById(R.id.tv_address)).setText(item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
    }
}

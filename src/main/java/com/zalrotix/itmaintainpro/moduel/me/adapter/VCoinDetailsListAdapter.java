/*
 * Fills a list with V-coin history entries, one row per entry showing its time, its operation and
 * its V-coin amount as text. Recycled rows reuse the TextViews found once and kept in the view
 * tag. Nothing here reacts to taps.
 */
package com.zalrotix.itmaintainpro.moduel.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.moduel.me.bean.VCoinDetailsBean;

import java.util.List;

/**
 * 描述：V币明细
 */
public class VCoinDetailsListAdapter extends BaseAdapter{

    /**
     * Kept by reference, so getCount and getView read the caller's own list; an empty list gives
     * no rows.
     */
    private List<VCoinDetailsBean.DataBean.InfoBean.ListBean> mList;
    private LayoutInflater factory;
    private Context mContext;

    public VCoinDetailsListAdapter(Context _context, List<VCoinDetailsBean.DataBean.InfoBean.ListBean> _list) {
        mList = _list;
        mContext = _context;
        factory = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public VCoinDetailsBean.DataBean.InfoBean.ListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Child views are looked up only for a new row; a reused row takes them from its tag.
        if (convertView == null) {
            convertView = factory.inflate(R.layout.vcoindetails_list_item, null);

            holder = new ViewHolder();

            holder.tv_datetime = (TextView) convertView.findViewById(R.id.tv_datetime);
            holder.tv_operation = (TextView) convertView.findViewById(R.id.tv_operation);
            holder.tv_vcoin_details = (TextView) convertView.findViewById(R.id.tv_vcoin_details);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final VCoinDetailsBean.DataBean.InfoBean.ListBean itemBean = mList.get(position);

        // All three values are shown exactly as the entry holds them, with no formatting, sign or
        // unit added here.
        holder.tv_datetime.setText(itemBean.getTime());
        holder.tv_operation.setText(itemBean.getOperation());
        holder.tv_vcoin_details.setText(itemBean.getVcoin());

        return convertView;
    }

    class ViewHolder {
        TextView tv_datetime;
        TextView tv_operation;
        TextView tv_vcoin_details;
    }

}

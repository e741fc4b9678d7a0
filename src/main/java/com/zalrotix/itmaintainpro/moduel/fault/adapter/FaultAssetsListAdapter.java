/*
 * Shows assets as selectable rows and keeps the static chosenList on FaultChooseAssetsActivity in
 * step with each bean's choose flag. getView fills recycled rows through a ViewHolder and draws
 * the checkbox image from that flag. Tapping the checkbox toggles selection only when the amount
 * string is non-empty and above zero. Selecting sets the flag, resets the chosen count to 1 and
 * appends the bean itself to the shared list; deselecting removes entries with a matching id. Any
 * other amount shows a zero-amount toast.
 */
package com.zalrotix.itmaintainpro.moduel.fault.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.moduel.fault.FaultChooseAssetsActivity;
import com.zalrotix.itmaintainpro.moduel.fault.bean.AssetsBean;

import java.util.List;

/**
 * 故障报修附件列表adapter
 */
public class FaultAssetsListAdapter extends BaseAdapter {

    /**
     * Held by reference, so flag changes made here land on the caller's beans. getCount and
     * getItem read it directly, so it must not be null.
     */
    private List<AssetsBean.PageBean.DatasBean> dataList = null;
    private Context mContext;

    public FaultAssetsListAdapter(Context context, List<AssetsBean.PageBean.DatasBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up only when a row is first inflated; a recycled convertView
        // brings its holder back through the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fault_assets_list_item, null);
            holder = new ViewHolder();
            holder.tv_assets_name = (TextView) convertView.findViewById(R.id.tv_assets_name);
            holder.tv_assets_code = (TextView) convertView.findViewById(R.id.tv_assets_code);
            holder.tv_assets_proj = (TextView) convertView.findViewById(R.id.tv_assets_proj);
            holder.tv_assets_brand = (TextView) convertView.findViewById(R.id.tv_assets_brand);
            holder.tv_assets_model = (TextView) convertView.findViewById(R.id.tv_assets_model);
            holder.tv_assets_leftnum = (TextView) convertView.findViewById(R.id.tv_assets_leftnum);
            holder.img_chb = (ImageView) convertView.findViewById(R.id.img_chb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field is rebound on each call because a recycled row still shows the previous
        // bean's text and checkbox image.
        final AssetsBean.PageBean.DatasBean itemBean = dataList.get(position);
        holder.tv_assets_name.setText(itemBean.getAssetsName());
        holder.tv_assets_code.setText(itemBean.getAssetsCode());
        holder.tv_assets_proj.setText(itemBean.getProjectName());
        holder.tv_assets_brand.setText(itemBean.getAssetsBrandName());
        holder.tv_assets_model.setText(itemBean.getProductTypeName());
        holder.tv_assets_leftnum.setText(itemBean.getAssetsAmount());
        if (itemBean.getChoose()) {
            holder.img_chb.setImageResource(R.drawable.xuankuangbig2);
        } else {
            holder.img_chb.setImageResource(R.drawable.xuankuangbig);
        }

        // The listener is replaced on every bind so it captures this position's bean, not the one
        // the recycled row showed before.
        holder.img_chb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null and empty amounts get the same toast as a parsed value of 0 or less. For
                // example, "3" allows toggling, while "0" or "" does not.
                if (itemBean.getAssetsAmount() != null && !"".equals(itemBean.getAssetsAmount())) {
                    if (Integer.parseInt(itemBean.getAssetsAmount()) > 0) {

                        if (itemBean.getChoose()) {

                            /**
                             * 选中后再次点击取消选中
                             */
                            for (int i = 0; i < FaultChooseAssetsActivity.chosenList.size(); i++) {
                                // Matching is by id, so an entry with this bean's id is removed
                                // even if it is a different object. The flag is cleared only when
                                // such a match exists.
                                if (itemBean.getId().equals(FaultChooseAssetsActivity.chosenList.get(i)
                                        .getId())) {
                                    itemBean.setChoose(false);
                                    FaultChooseAssetsActivity.chosenList.remove(i);
                                }
                            }
                        } else {
                            itemBean.setChoose(true);
                            // A fresh selection always starts at a count of 1, so any count left
                            // from an earlier selection is dropped.
                            itemBean.setChooseNumber(1);
                            FaultChooseAssetsActivity.chosenList.add(itemBean);
                        }

                        // Redraws the list so the checkbox image shows the new flag.
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(mContext, "当前资产数量为0", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "当前资产数量为0", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView tv_assets_name;
        TextView tv_assets_code;
        TextView tv_assets_proj;
        TextView tv_assets_brand;
        TextView tv_assets_model;
        TextView tv_assets_leftnum;
        ImageView img_chb;
    }
}

/*
 * Lists a user's exchange records. Each row shows a good's name, its V-coin price and its first
 * picture. Tapping the title area opens VCoinGoodsDetailsActivity for the good in that record, and
 * passes on the V-coin value that the hosting Activity received in its own intent. Rows are
 * recycled through a ViewHolder held in the view tag.
 */
package com.zalrotix.itmaintainpro.moduel.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.common.tool.ImageManager;
import com.zalrotix.itmaintainpro.moduel.me.VCoinGoodsDetailsActivity;
import com.zalrotix.itmaintainpro.moduel.me.bean.ConvertHistotyDetails;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.util.List;

/**
 * 描述：兑换记录
 */
public class VCoinExchangeListAdapter extends BaseAdapter{

    /**
     * Referenced, not copied; getCount and getView index it directly, so positions follow the
     * caller's list order.
     */
    private List<ConvertHistotyDetails.DataBean.ListBean> mList;
    private LayoutInflater factory;
    private Context mContext;

    public VCoinExchangeListAdapter(Context _context, List<ConvertHistotyDetails.DataBean.ListBean> _list) {
        mList = _list;
        mContext = _context;
        factory = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public ConvertHistotyDetails.DataBean.ListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = factory.inflate(R.layout.vcoin_exchange_list_item, null);

            holder = new ViewHolder();

            holder.img_goods = (ImageView) convertView.findViewById(R.id.img_goods);

            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_vcoin_price = (TextView) convertView.findViewById(R.id.tv_vcoin_price);

            holder.img_goods = (ImageView) convertView.findViewById(R.id.img_goods);

            holder.area_title_content = convertView.findViewById(R.id.area_title_content);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ConvertHistotyDetails.DataBean.ListBean itemBean = mList.get(position);

        holder.tv_title.setText(itemBean.getName());
        // The picture below uses only the first comma-separated entry of getResource, with
        // backslashes turned into slashes. For example, "a\1.jpg,b\2.jpg" loads "a/1.jpg" after
        // the stored "imageServicePath" prefix.
        holder.tv_vcoin_price.setText(itemBean.getVcoin());

        //商品图片，取第一张
        ImageManager.getInstance().displayImgNoHead(holder.img_goods, SharedPreferencesUtil.get("imageServicePath") + itemBean.getResource().split(",")[0].replace("\\", "/"));

        // Only the title area responds to taps, not the picture.
        holder.area_title_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, VCoinGoodsDetailsActivity.class);
                // The details screen reads "GoodsInfoBean" as the good itself, which the record carries.
                it.putExtra("GoodsInfoBean", itemBean.getGoodsInfo());
                // mContext must be an Activity for this cast; the "Vcoin" extra of the intent that
                // started it is passed on unchanged, or null if that intent had none.
                it.putExtra("Vcoin", ((Activity) mContext).getIntent().getStringExtra("Vcoin"));
                mContext.startActivity(it);
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView img_goods;

        TextView tv_title;
        TextView tv_vcoin_price;

        View area_title_content;
    }

}

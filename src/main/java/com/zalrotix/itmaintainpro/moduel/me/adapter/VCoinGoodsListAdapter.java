/*
 * Lists goods that can be bought with V-coins. Each row shows the good's name, its price, how many
 * are left and its first picture. The caller stores the user's V-coin value with setvCion. A tap
 * on a row's title area opens VCoinGoodsDetailsActivity with that row's good and this value. Rows
 * reuse the ViewHolder kept in the view tag.
 */
package com.zalrotix.itmaintainpro.moduel.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.common.set.AppUrl;
import com.zalrotix.itmaintainpro.common.tool.ImageManager;
import com.zalrotix.itmaintainpro.moduel.me.VCoinGoodsDetailsActivity;
import com.zalrotix.itmaintainpro.moduel.me.bean.GoodsInfoBean;

import java.util.List;

/**
 * 描述：物品列表
 */
public class VCoinGoodsListAdapter extends BaseAdapter{

    /**
     * Read only when a row is tapped, so a value set after the list is shown still reaches the
     * details screen; it is null if setvCion was never called.
     */
    private String vCion;
    private List<GoodsInfoBean.DataBean.InfoListBean> mList;
    private LayoutInflater factory;
    private Context mContext;

    public VCoinGoodsListAdapter(Context _context, List<GoodsInfoBean.DataBean.InfoListBean> _list) {
        mList = _list;
        mContext = _context;
        factory = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public String getvCion() {
        return vCion;
    }

    public void setvCion(String vCion) {
        this.vCion = vCion;
    }

    @Override
    public GoodsInfoBean.DataBean.InfoListBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Views are looked up only for a new row; recycled rows reuse the holder from their tag.
        if (convertView == null) {
            convertView = factory.inflate(R.layout.vcoin_goods_list_item, null);

            holder = new ViewHolder();

            holder.img_goods = (ImageView) convertView.findViewById(R.id.img_goods);

            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_vcoin_price = (TextView) convertView.findViewById(R.id.tv_vcoin_price);

            holder.img_goods = (ImageView) convertView.findViewById(R.id.img_goods);

            holder.area_title_content = convertView.findViewById(R.id.area_title_content);

            holder.tv_left_num = (TextView) convertView.findViewById(R.id.tv_left_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final GoodsInfoBean.DataBean.InfoListBean itemBean = mList.get(position);

        holder.tv_title.setText(itemBean.getName());
        // Appending "" makes the price a String, so setText shows it as text whatever getVcoin
        // returns.
        holder.tv_vcoin_price.setText(itemBean.getVcoin() + "");

        // For example, a count of 3 gives "还剩3件". The picture loaded next uses only the first
        // comma-separated resource entry with backslashes turned into slashes, prefixed by
        // AppUrl.host rather than the stored "imageServicePath".
        holder.tv_left_num.setText("还剩" + itemBean.getCount() + "件");

        //商品图片，取第一张
        ImageManager.getInstance().displayImgNoHead(holder.img_goods, AppUrl.host + itemBean.getResource().split(",")[0].replace("\\", "/"));

        // The row's whole bean goes into the intent as "GoodsInfoBean", so the details screen gets
        // this good directly, along with vCion as it stands at tap time.
        holder.area_title_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, VCoinGoodsDetailsActivity.class);
                it.putExtra("GoodsInfoBean", itemBean);
                it.putExtra("Vcoin", vCion);
                mContext.startActivity(it);
            }
        });

        return convertView;
    }

    class ViewHolder {
        ImageView img_goods;

        TextView tv_title;
        TextView tv_vcoin_price;

        TextView tv_left_num;

        View area_title_content;
    }

}

/*
 * Binds a list of followed-user records to the rows of a BaseAdapter list. Each row shows the
 * user's head image, name, signature and a follow-state label. Row views are reused through a
 * ViewHolder kept in the view tag. Tapping the head opens OtherUserDetailsActivity for that user's
 * login id. Tapping the follow label is not handled here: the row position is passed to the
 * listener registered through setOnFocusClickedLsner, if there is one.
 */
package com.zalrotix.itmaintainpro.moduel.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.common.tool.ImageManager;
import com.zalrotix.itmaintainpro.moduel.me.OtherUserDetailsActivity;
import com.zalrotix.itmaintainpro.moduel.me.bean.FocusManBean;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.util.List;

public class FocusManListAdapter extends BaseAdapter{

    /**
     * Held by reference, not copied, so changes the caller makes to its list are what getCount and
     * getView read after the next refresh; an empty list gives no rows.
     */
    private List<FocusManBean.DataBean.InfolistBean> mList;
    private LayoutInflater factory;
    private Context mContext;

    private FocusManListAdapter.OnFocusClickedLsner mOnFocusClickedLsner;

    public FocusManListAdapter(Context _context, List<FocusManBean.DataBean.InfolistBean> _list) {
        mList = _list;
        mContext = _context;
        factory = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public FocusManBean.DataBean.InfolistBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Only a freshly inflated row looks up its child views; a recycled row gets them back from
        // its tag, so findViewById runs once per row view.
        if (convertView == null) {
            convertView = factory.inflate(R.layout.focusman_list_item, null);

            holder = new ViewHolder();

            holder.tv_user_name = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.tv_signature = (TextView) convertView.findViewById(R.id.tv_signature);

            holder.tv_focus = (TextView) convertView.findViewById(R.id.tv_focus);

            holder.img_user_head = (ImageView) convertView.findViewById(R.id.img_user_head);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final FocusManBean.DataBean.InfolistBean itemBean = mList.get(position);

        if (!TextUtils.isEmpty(itemBean.getHeadurl()))
            ImageManager.getInstance().displayUserHeadImg(holder.img_user_head, SharedPreferencesUtil.get("imageServicePath") + itemBean.getHeadurl().replace("\\", "/"));

        // A null or empty name or signature becomes "", so the row shows blank text.
        holder.tv_user_name.setText(TextUtils.isEmpty(itemBean.getUsername())? "":itemBean.getUsername());
        holder.tv_signature.setText(TextUtils.isEmpty(itemBean.getSignature())? "":itemBean.getSignature());

        // Any careflag other than exactly "FOCUSED", null included, shows the follow prompt
        // instead of the followed label.
        if ("FOCUSED".equals(itemBean.getCareflag())){
            holder.tv_focus.setText("已关注");
        }else {
            holder.tv_focus.setText("+关注");
        }

        // Both listeners are set again on every bind, so a recycled row's taps use the item and
        // position it shows now, not the ones it showed before.
        holder.img_user_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, OtherUserDetailsActivity.class);
                it.putExtra("OTHERLOGINID", itemBean.getLoginid());
                mContext.startActivity(it);
            }
        });

        holder.tv_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no registered listener a tap on the follow label does nothing; the listener
                // gets only the index and must look the item up itself.
                if (mOnFocusClickedLsner != null){
                    mOnFocusClickedLsner.onClicked(position);
                }
            }
        });

        return convertView;
    }

    public void setOnFocusClickedLsner(OnFocusClickedLsner mOnFocusClickedLsner) {
        this.mOnFocusClickedLsner = mOnFocusClickedLsner;
    }

    /**
     * Callback for taps on a row's follow label; position is the index into the adapter's list at
     * the time that row was bound.
     */
    public interface OnFocusClickedLsner {
        void onClicked(int position);
    }

    class ViewHolder {
        TextView tv_user_name;
        TextView tv_signature;

        TextView tv_focus;

        ImageView img_user_head;
    }

}

/*
 * Binds each friend request in the shared list to a recycled item_add_request row, showing the
 * name, message, portrait and status. The adapter only renders the rows. Both clickable parts
 * report just the row position through the single OnAddClickedLsner, so that listener must be set
 * before rows are tapped, and it looks up the request itself, for example through getItem. mList
 * keeps the caller's list reference, so changes to it show after notifyDataSetChanged.
 */
package com.zalrotix.itmaintainpro.moduel.msg.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.common.tool.ImageManager;
import com.zalrotix.itmaintainpro.moduel.msg.bean.AddRequestBean;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.util.List;

/**
 * Friend requests: who asks, his message, and "接受" while the request waits (status "1"), else "已添加". The accept
 * button and the portrait go to OnAddClickedLsner with the row position.
 */
public class AddRequestListAdapter extends BaseAdapter {
    private final Context context;
    private final List<AddRequestBean.DataBean.ContactsnewsListBean> mList;
    private OnAddClickedLsner lsner;

    public AddRequestListAdapter(Context context, List<AddRequestBean.DataBean.ContactsnewsListBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    public void setOnAddClickedLsner(OnAddClickedLsner lsner) {
        this.lsner = lsner;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is given. Every view below is reset on each call, so
        // a reused row never keeps another request's text, image or button state.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_add_request, parent, false);
        }
        AddRequestBean.DataBean.ContactsnewsListBean bean = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getFriendName());
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(bean.getContent());
        ImageView head = (ImageView) convertView.findViewById(R.id.img_head);
        if (!TextUtils.isEmpty(bean.getHeadurl())) {
            // The portrait URL is the stored server prefix plus the relative path with backslashes
            // turned into slashes; for example, the path head\a.png becomes prefix + "head/a.png".
            ImageManager.getInstance().displayUserHeadImg(head, SharedPreferencesUtil.get("imageServicePath") + bean.getHeadurl().replace("\\", "/"));
        } else {
            head.setImageResource(R.drawable.morentouxiang);
        }
        // Listeners are set again on every bind, so the captured position always matches the row
        // now shown.
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lsner.onPortrait(position);
            }
        });
        TextView accept = (TextView) convertView.findViewById(R.id.tv_accept);
        // Comparing from the constant side makes a null status count as answered instead of
        // throwing.
        boolean waiting = "1".equals(bean.getStatus());
        accept.setText(waiting ? R.string.msg_accept : R.string.msg_accepted);
        accept.setTextColor(ContextCompat.getColor(context, waiting ? R.color.com_blue : R.color.g999999));
        // Disabling the button once the request is answered keeps its clicks from reaching
        // onClicked.
        accept.setEnabled(waiting);
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lsner.onClicked(position);
            }
        });
        return convertView;
    }

    public interface OnAddClickedLsner {
        void onClicked(int position);

        void onPortrait(int position);
    }
}

/*
 * Shows a list of picture URLs as images, one ImageView a row, loaded through ImageManager.
 */
package com.zalrotix.itmaintainpro.moduel.me.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalrotix.itmaintainpro.common.tool.ImageManager;

import java.util.List;

/**
 * 商品详情图片: one picture per row, from the given URLs.
 */
public class FhPicAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;

    public FhPicAdapter(Context _context, List<String> _list) {
        mContext = _context;
        mList = _list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This adapter returns only ImageViews, so a recycled convertView can always be cast and
        // reused.
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new ImageView(mContext);
            // The view's bounds follow the picture's aspect ratio, so each row takes its image's
            // height.
            iv.setAdjustViewBounds(true);
        }
        // Backslashes become forward slashes before loading, so img\p1.jpg is loaded as
        // img/p1.jpg.
        ImageManager.getInstance().displayImgNoHead(iv, mList.get(position).replace("\\", "/"));
        return iv;
    }
}

/*
 * Grid adapter over an array of server-relative picture paths. setPics swaps the array and
 * refreshes the grid. getView reuses a recycled ImageView or builds a full-width, center-cropped
 * cell 80 dp tall, then loads the picture from the image host stored in preferences followed by
 * the path with backslashes turned into forward slashes.
 */
package com.zalrotix.itmaintainpro.adapter.fault;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalrotix.itmaintainpro.common.tool.DevAttr;
import com.zalrotix.itmaintainpro.common.tool.ImageManager;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

/**
 * Picture grid of the fault details: each cell shows one stored path from the image host.
 */
public class FaultDetailAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty so the grid shows nothing before setPics; setPics must not be given null, since
     * getCount reads its length.
     */
    private String[] pics = new String[0];

    public FaultDetailAdapter(Context context) {
        this.mContext = context;
    }

    public void setPics(String[] pics) {
        this.pics = pics;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pics.length;
    }

    @Override
    public Object getItem(int position) {
        return pics[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled cells are always ImageViews built below, so the cast holds.
        ImageView img = (ImageView) convertView;
        if (img == null) {
            img = new ImageView(mContext);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Cell height in pixels: 80 dp at density 2.0 gives 160 px.
            img.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DevAttr.dip2px(mContext, 80)));
        }
        // Same form as ShowBigPicActivity: the image host followed by the stored path.
        ImageManager.getInstance().displayImgNoHead(img, SharedPreferencesUtil.get("imageServicePath") + pics[position].replace("\\", "/"));
        return img;
    }
}

package com.zalrotix.itmaintainpro.adapter.fault;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.common.tool.ImageManager;

import java.util.ArrayList;

/**
 * Grid of the pictures chosen for upload (local files), each with a delete mark.
 */
public class InputPicAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private OnItemClickLitener itemclick;

    public InputPicAdapter(Context context) {
        this.mContext = context;
    }

    public void setItemclick(OnItemClickLitener itemclick) {
        this.itemclick = itemclick;
    }

    /**
     * Held by reference: the screen removes deleted pictures from the same list.
     */
    public void setmSelectPath(ArrayList<String> mSelectPath) {
        this.mSelectPath = mSelectPath;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return mSelectPath == null ? 0 : mSelectPath.size();
    }

    @Override
    public Object getItem(int position) {
        return mSelectPath.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fault_input_pic_item, parent, false);
        }
        ImageView img_pic = (ImageView) convertView.findViewById(R.id.img_pic);
        ImageManager.getInstance().displayImgNoHead(img_pic, "file://" + mSelectPath.get(position));
        // Listeners are set again on every bind so a recycled cell reports its current position
        // rather than the one it was first built for.
        img_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (itemclick != null) {
                    itemclick.onImgItemClick(v, position);
                }
            }
        });
        convertView.findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemclick != null) {
                    itemclick.onDelItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Both callbacks receive the index into the selected-path list.
     */
    public interface OnItemClickLitener {
        void onImgItemClick(View view, int position);

        void onDelItemClick(View view, int position);
    }
}

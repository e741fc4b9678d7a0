/*
 * A base adapter that inflates one shared row layout, caches its four views in a ViewHolder tag,
 * and leaves each subclass only to fill them in bind(). Rows are recycled, so whatever bind()
 * changes on one row stays on that view when it is reused. The subclasses that change visibility
 * therefore set it on every bind.
 */
package com.zalrotix.itmaintainpro.moduel.fault.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;

import java.util.List;

/**
 * The fault screens' text lists: one fault_text_list_item row per item, filled by bind().
 */
public abstract class FaultTextListAdapter<T> extends BaseAdapter {

    /**
     * Held by reference, not copied; protected so subclasses can swap it, and it may be null.
     */
    protected List<T> dataList;
    protected Context mContext;

    public FaultTextListAdapter(Context context, List<T> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }

    protected abstract void bind(ViewHolder holder, T itemBean);

    @Override
    public int getCount() {
        // A null list counts as empty, so an adapter can be created before its data arrives.
        return dataList == null ? 0 : dataList.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered; otherwise the holder cached in
        // its tag is reused.
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row layout params from the
            // parent, while the list view adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fault_text_list_item, parent, false);
            holder = new ViewHolder();
            holder.chb = (CheckBox) convertView.findViewById(R.id.chb);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_desc = (TextView) convertView.findViewById(R.id.tv_desc);
            holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // bind runs for every position, recycled or not, so it sets every view it uses.
        bind(holder, dataList.get(position));
        return convertView;
    }

    /**
     * The fields are package-private, so only subclasses in this package can reach them.
     */
    public static class ViewHolder {
        CheckBox chb;
        TextView tv_name, tv_desc, tv_count;
    }
}

/*
 * Base adapter for lists that show two strings a row. Subclasses choose which field of an item
 * goes on each line, and getView puts both into the standard two-line layout, recycling rows.
 */
package com.zalrotix.itmaintainpro.moduel.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A list shown as two lines a row (android.R.layout.simple_list_item_2).
 */
abstract class TwoLineAdapter<T> extends BaseAdapter {
    /**
     * Protected so subclasses can read the items, and held by reference, so the owner's edits show
     * after notifyDataSetChanged.
     */
    protected List<T> mList;
    private LayoutInflater factory;

    TwoLineAdapter(Context _context, List<T> _list) {
        mList = _list;
        factory = LayoutInflater.from(_context);
    }

    /**
     * Upper line, written to android.R.id.text1; line2 goes to text2.
     */
    abstract String line1(T item);

    abstract String line2(T item);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attach false gives the row the list's layout params without
            // adding it, since the ListView adds rows itself.
            convertView = factory.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(line1(mList.get(position)));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(line2(mList.get(position)));
        return convertView;
    }
}

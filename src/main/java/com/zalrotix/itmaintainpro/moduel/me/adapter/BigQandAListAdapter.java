/*
 * Lists posts two lines a row, with the theme above the type, by supplying TwoLineAdapter's two
 * line hooks.
 */
package com.zalrotix.itmaintainpro.moduel.me.adapter;

import android.content.Context;

import com.zalrotix.itmaintainpro.moduel.me.bean.BigQABean;

import java.util.List;

/**
 * 关注/提问/回答/分享: the post's theme over its type.
 */
public class BigQandAListAdapter extends TwoLineAdapter<BigQABean.DataBean.InfolistBean> {
    public BigQandAListAdapter(Context _context, List<BigQABean.DataBean.InfolistBean> _list) {
        super(_context, _list);
    }

    @Override
    String line1(BigQABean.DataBean.InfolistBean item) {
        // The theme is the upper line, text1 of simple_list_item_2.
        return item.getTheme();
    }

    @Override
    String line2(BigQABean.DataBean.InfolistBean item) {
        return item.getType();
    }
}

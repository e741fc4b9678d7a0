/*
 * Lists help entries with each question above its answer, by supplying TwoLineAdapter's line
 * hooks.
 */
package com.zalrotix.itmaintainpro.moduel.me.adapter;

import android.content.Context;

import com.zalrotix.itmaintainpro.moduel.me.bean.VCoinAnswer;

import java.util.List;

/**
 * 兑换说明: each question over its answer.
 */
public class VCoinAnswersAdapter extends TwoLineAdapter<VCoinAnswer.DataBean> {
    public VCoinAnswersAdapter(Context _context, List<VCoinAnswer.DataBean> _list) {
        super(_context, _list);
    }

    @Override
    String line1(VCoinAnswer.DataBean item) {
        // The question goes to text1, the upper line.
        return item.getQuestion();
    }

    @Override
    String line2(VCoinAnswer.DataBean item) {
        return item.getAnswer();
    }
}

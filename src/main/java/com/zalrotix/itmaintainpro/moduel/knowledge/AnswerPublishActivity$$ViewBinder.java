/*
 * Generated view binding for the answer-publishing screen. bind finds the required word-count view
 * by id, casts it and stores it in tv_count, and unbind sets that field back to null.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotix.itmaintainpro.R;

public class AnswerPublishActivity$$ViewBinder<T extends com.zalrotix.itmaintainpro.moduel.knowledge.AnswerPublishActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_word_num, "field 'tv_count'");
        target.tv_count = finder.castView(view, R.id.tv_word_num, "field 'tv_count'");
    }

    @Override public void unbind(T target) {
        target.tv_count = null;
    }
}

/*
 * Generated ButterKnife binder for FaultHandleActivity. bind looks up the tv_word_num, scrollview
 * and tv_mark views in the source and assigns them to tv_count, scrollView and tv_mark. unbind
 * clears those same three fields.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotix.itmaintainpro.R;

public class FaultHandleActivity$$ViewBinder<T extends FaultHandleActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent, and the error names the field given in the
        // description string.
        View view = finder.findRequiredView(source, R.id.tv_word_num, "field 'tv_count'");
        target.tv_count = finder.castView(view, R.id.tv_word_num, "field 'tv_count'");
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.tv_mark, "field 'tv_mark'");
        target.tv_mark = finder.castView(view, R.id.tv_mark, "field 'tv_mark'");
    }

    @Override
    public void unbind(T target) {
        target.tv_count = null;
        target.scrollView = null;
        target.tv_mark = null;
    }
}

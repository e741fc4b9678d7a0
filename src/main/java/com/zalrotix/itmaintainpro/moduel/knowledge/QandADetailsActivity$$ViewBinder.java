/*
 * Binds the activity's scrollview field when ButterKnife binds the target. It looks up the
 * required view with that id and casts it, and it clears the field again on unbind.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotix.itmaintainpro.R;

public class QandADetailsActivity$$ViewBinder<T extends QandADetailsActivity> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
        target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    }

    @Override public void unbind(T target) {
        target.scrollview = null;
    }
}

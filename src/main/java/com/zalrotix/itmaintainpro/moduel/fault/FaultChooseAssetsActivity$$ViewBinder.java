/*
 * Binds the three filter title TextViews of FaultChooseAssetsActivity from the inflated layout
 * into the activity's fields, and clears them again on unbind, so bind needs the content view to
 * be set first.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotix.itmaintainpro.R;

public class FaultChooseAssetsActivity$$ViewBinder<T extends FaultChooseAssetsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each id is looked up with findRequiredView, which throws if the view is absent, so a
        // layout missing any of these three ids fails at bind time instead of leaving a null
        // field.
        View view;
        view = finder.findRequiredView(source, R.id.childtype_title, "field 'tv_childtype'");
        target.tv_childtype = finder.castView(view, R.id.childtype_title, "field 'tv_childtype'");
        view = finder.findRequiredView(source, R.id.project_title, "field 'tv_project'");
        target.tv_project = finder.castView(view, R.id.project_title, "field 'tv_project'");
        view = finder.findRequiredView(source, R.id.brand_title, "field 'tv_brand'");
        target.tv_brand = finder.castView(view, R.id.brand_title, "field 'tv_brand'");
    }

    @Override
    public void unbind(T target) {
        target.tv_childtype = null;
        target.tv_project = null;
        target.tv_brand = null;
    }

}

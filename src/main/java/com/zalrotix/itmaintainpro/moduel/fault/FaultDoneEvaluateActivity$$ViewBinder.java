/*
 * Connects FaultDoneEvaluateActivity's annotated fields and click method to its views. bind looks
 * up each view by id, casts it to the field's type and assigns it, then routes taps on delete_msg
 * to target.click. unbind sets the same fields back to null.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrotix.itmaintainpro.R;

public class FaultDoneEvaluateActivity$$ViewBinder<T extends FaultDoneEvaluateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the field if the id is absent, so every
        // bound view must exist in the layout.
        view = finder.findRequiredView(source, R.id.layout_msg, "field 'layout_msg'");
        target.layout_msg = finder.castView(view, R.id.layout_msg, "field 'layout_msg'");
        view = finder.findRequiredView(source, R.id.ratingbar_serviceScore, "field 'ratingbar_serviceScore'");
        target.ratingbar_serviceScore = finder.castView(view, R.id.ratingbar_serviceScore, "field 'ratingbar_serviceScore'");
        view = finder.findRequiredView(source, R.id.ratingbar_jishuScore, "field 'ratingbar_jishuScore'");
        target.ratingbar_jishuScore = finder.castView(view, R.id.ratingbar_jishuScore, "field 'ratingbar_jishuScore'");
        view = finder.findRequiredView(source, R.id.ratingbar_liuchengScore, "field 'ratingbar_liuchengScore'");
        target.ratingbar_liuchengScore = finder.castView(view, R.id.ratingbar_liuchengScore, "field 'ratingbar_liuchengScore'");
        view = finder.findRequiredView(source, R.id.ratingbar_taiduScore, "field 'ratingbar_taiduScore'");
        target.ratingbar_taiduScore = finder.castView(view, R.id.ratingbar_taiduScore, "field 'ratingbar_taiduScore'");
        view = finder.findRequiredView(source, R.id.delete_msg, "method 'click'");
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a
        // double tap calls click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the five view fields are cleared; the delete_msg listener set in bind stays on its
        // view.
        target.layout_msg = null;
        target.ratingbar_serviceScore = null;
        target.ratingbar_jishuScore = null;
        target.ratingbar_liuchengScore = null;
        target.ratingbar_taiduScore = null;
    }
}

/*
 * Binds the four view fields of FaultGetAssetsActivity to their layout views and clears them
 * again. The binder looks up each view by id as a required view, casts it to the field's type and
 * assigns it to the target. unbind sets the same four fields back to null.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotix.itmaintainpro.R;

public class FaultGetAssetsActivity$$ViewBinder<T extends com.zalrotix.itmaintainpro.moduel.fault.FaultGetAssetsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_print, "field 'tv_print'");
    target.tv_print = finder.castView(view, R.id.tv_print, "field 'tv_print'");
    // The field tv_phone takes the view with id call_phone, so it refers to the same view that the
    // activity also looks up as call_phone.
    view = finder.findRequiredView(source, R.id.call_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.call_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_asset_able, "field 'tv_asset_able'");
    target.tv_asset_able = finder.castView(view, R.id.tv_asset_able, "field 'tv_asset_able'");
  }

  /**
   * This releases only the fields that bind() set.
   */
  @Override public void unbind(T target) {
    target.tv_print = null;
    target.tv_phone = null;
    target.tv_count = null;
    target.tv_asset_able = null;
  }
}

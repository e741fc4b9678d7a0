/*
 * Binds the view with id img_eng into the activity's img_eng field and clears the field again on
 * unbind.
 */
package com.zalrotix.itmaintainpro.moduel.fault;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.zalrotix.itmaintainpro.R;

public class ActMapActivity$$ViewBinder<T extends ActMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the layout has no img_eng view, naming the field in its
    // message.
    view = finder.findRequiredView(source, R.id.img_eng, "field 'img_eng'");
    target.img_eng = finder.castView(view, R.id.img_eng, "field 'img_eng'");
  }

  @Override public void unbind(T target) {
    target.img_eng = null;
  }
}

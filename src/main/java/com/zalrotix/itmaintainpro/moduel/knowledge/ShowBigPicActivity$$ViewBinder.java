/*
 * Looks up img_viewpager in the source view as a required view and assigns it to the activity's
 * viewPager field; unbind sets that field back to null.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.zalrotix.itmaintainpro.R;

public class ShowBigPicActivity$$ViewBinder<T extends ShowBigPicActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.img_viewpager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
  }
}

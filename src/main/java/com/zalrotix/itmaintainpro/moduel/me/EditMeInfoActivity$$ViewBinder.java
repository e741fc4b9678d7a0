/*
 * Binds the activity's views from its layout by id and wires five clickable rows to the activity's
 * single click handler, while unbind clears the stored fields again. bind has to run after the
 * layout is set, because findRequiredView fails when an id is missing, and each description string
 * only feeds that failure message. area_subarea and area_get_organization are both stored and
 * wired for clicks. area_user_head, area_user_name and area_signature are only wired, so unbind
 * has nothing of theirs to clear.
 */
package com.zalrotix.itmaintainpro.moduel.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrotix.itmaintainpro.R;

public class EditMeInfoActivity$$ViewBinder<T extends EditMeInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_user_head, "field 'img_user_head'");
    target.img_user_head = finder.castView(view, R.id.img_user_head, "field 'img_user_head'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.tv_subarea, "field 'tv_subarea'");
    target.tv_subarea = finder.castView(view, R.id.tv_subarea, "field 'tv_subarea'");
    view = finder.findRequiredView(source, R.id.tv_org_name, "field 'tv_org_name'");
    target.tv_org_name = finder.castView(view, R.id.tv_org_name, "field 'tv_org_name'");
    view = finder.findRequiredView(source, R.id.tv_signature, "field 'tv_signature'");
    target.tv_signature = finder.castView(view, R.id.tv_signature, "field 'tv_signature'");
    view = finder.findRequiredView(source, R.id.area_subarea, "field 'rl_subarea' and method 'click'");
    target.rl_subarea = finder.castView(view, R.id.area_subarea, "field 'rl_subarea'");
    // Every listener forwards to the same click method, which tells the rows apart by view id; the
    // debouncing base class drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.area_get_organization, "field 'rl_organization' and method 'click'");
    target.rl_organization = finder.castView(view, R.id.area_get_organization, "field 'rl_organization'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_bar, "field 'top_bar'");
    // top_bar is kept as a plain View without a cast; the activity later looks up its back button
    // inside it.
    target.top_bar = view;
    view = finder.findRequiredView(source, R.id.area_user_head, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.area_user_name, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.area_signature, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.img_user_head = null;
    target.tv_user_name = null;
    target.tv_subarea = null;
    target.tv_org_name = null;
    target.tv_signature = null;
    target.rl_subarea = null;
    target.rl_organization = null;
    target.top_bar = null;
  }
}

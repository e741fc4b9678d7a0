/*
 * Finds the add_tab text view and the area_tabs layout in the source view and assigns them to the
 * activity's fields. Clicks on add_tab are passed to the activity's click method through a
 * debouncing listener. unbind clears both fields.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrotix.itmaintainpro.R;

public class ShareKnowledgeActivity$$ViewBinder<T extends ShareKnowledgeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_tab, "field 'tv_add_tab' and method 'click'");
    target.tv_add_tab = finder.castView(view, R.id.add_tab, "field 'tv_add_tab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.area_tabs, "field 'area_tabs'");
    target.area_tabs = finder.castView(view, R.id.area_tabs, "field 'area_tabs'");
  }

  @Override public void unbind(T target) {
    target.tv_add_tab = null;
    target.area_tabs = null;
  }
}

/*
 * Connects SettingActivity to its layout: bind looks up the area label, the update-warning label
 * and the check-version button in source, stores the two labels in the activity's fields and
 * forwards debounced button clicks to click; unbind clears only the two fields.
 */
package com.zalrotix.itmaintainpro.moduel.me;

import android.view.View;

import com.zalrotix.itmaintainpro.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_partition, "field 'service_partition'");
    target.service_partition = finder.castView(view, R.id.service_partition, "field 'service_partition'");
    // The field tv_updatewring takes the view whose id is is_update_wrror; the quoted text only
    // labels the error raised if it is absent.
    view = finder.findRequiredView(source, R.id.is_update_wrror, "field 'tv_updatewring'");
    target.tv_updatewring = finder.castView(view, R.id.is_update_wrror, "field 'tv_updatewring'");
    view = finder.findRequiredView(source, R.id.checkVersion, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.service_partition = null;
    target.tv_updatewring = null;
  }
}

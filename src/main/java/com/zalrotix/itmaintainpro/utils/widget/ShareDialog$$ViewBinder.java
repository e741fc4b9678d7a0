/*
 * Connects the six tappable views of the share dialog's layout to ShareDialog.click with
 * ButterKnife. bind looks up each id in the given source view and attaches its own
 * DebouncingOnClickListener, so every tap reaches the same click method and is told apart there by
 * view id. unbind does nothing because the binder keeps no view fields on the target.
 */
package com.zalrotix.itmaintainpro.utils.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrotix.itmaintainpro.R;

public class ShareDialog$$ViewBinder<T extends ShareDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming "method 'click'" if the id is absent, so the
        // layout must contain all six ids.
        view = finder.findRequiredView(source, R.id.img_close, "method 'click'");
        // Debouncing drops a second click that arrives before the first has finished being
        // handled. This keeps a double tap from starting two shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // All six listeners call this one method; the view passed in carries the id that
                // selects the action.
                target.click(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.view_wx_friend, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.view_wx_friends, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.view_qq_friend, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.view_qq_space, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
              }
            });
        view = finder.findRequiredView(source, R.id.view_sina, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
              }
            });
      }

    /**
     * Nothing to clear: the listeners live on the views, not on the target.
     */
    @Override public void unbind(T target) {
      }
  }

/*
 * Connects MyMachineAddActivity's four EditText fields to their views by id and routes clicks on
 * btn_commit to its click method. findRequiredView throws, naming the field or method, when a view
 * is missing, and castView converts the view to the field's type. Clicks pass through
 * ButterKnife's DebouncingOnClickListener, which ignores a repeat click that arrives right after
 * an accepted one. unbind nulls only the four fields.
 */
package com.zalrotix.itmaintainpro.moduel.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrotix.itmaintainpro.R;

public class MyMachineAddActivity$$ViewBinder<T extends com.zalrotix.itmaintainpro.moduel.me.MyMachineAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.camera_name_value, "field 'edt_camera_alias'");
    target.edt_camera_alias = finder.castView(view, R.id.camera_name_value, "field 'edt_camera_alias'");
    view = finder.findRequiredView(source, R.id.camera_ip_value, "field 'edt_camera_ip'");
    target.edt_camera_ip = finder.castView(view, R.id.camera_ip_value, "field 'edt_camera_ip'");
    view = finder.findRequiredView(source, R.id.camera_usename_value, "field 'edt_camera_usename'");
    target.edt_camera_usename = finder.castView(view, R.id.camera_usename_value, "field 'edt_camera_usename'");
    view = finder.findRequiredView(source, R.id.camera_pwd_value, "field 'edt_camera_pwd'");
    target.edt_camera_pwd = finder.castView(view, R.id.camera_pwd_value, "field 'edt_camera_pwd'");
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.edt_camera_alias = null;
    target.edt_camera_ip = null;
    target.edt_camera_usename = null;
    target.edt_camera_pwd = null;
  }
}

/*
 * Connects ChooseServerActivity to its layout: bind finds the area row, confirm button and
 * chosen-area label by id and casts each into the target field of the same name. unbind sets all
 * three fields to null so the activity no longer holds its views.
 */
package com.zalrotix.itmaintainpro.moduel.login;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotix.itmaintainpro.R;

public class ChooseServerActivity$$ViewBinder<T extends ChooseServerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message if the layout has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.area_choose_quxian, "field 'area_choose_quxian'");
    target.area_choose_quxian = finder.castView(view, R.id.area_choose_quxian, "field 'area_choose_quxian'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view = finder.findRequiredView(source, R.id.tv_chosen_qx, "field 'tv_chosen_qx'");
    target.tv_chosen_qx = finder.castView(view, R.id.tv_chosen_qx, "field 'tv_chosen_qx'");
  }

  @Override public void unbind(T target) {
    target.area_choose_quxian = null;
    target.btn_confirm = null;
    target.tv_chosen_qx = null;
  }
}

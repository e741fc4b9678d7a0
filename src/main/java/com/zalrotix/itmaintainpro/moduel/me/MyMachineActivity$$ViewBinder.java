/*
 * Attaches MyMachineActivity's three bound fields to views found by id in source. findRequiredView
 * throws, naming the field, when a view is absent, and castView converts the view to the field's
 * type. unbind sets the same three fields back to null.
 */
package com.zalrotix.itmaintainpro.moduel.me;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotix.itmaintainpro.R;

public class MyMachineActivity$$ViewBinder<T extends com.zalrotix.itmaintainpro.moduel.me.MyMachineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = view;
    view = finder.findRequiredView(source, R.id.ev_machineList, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.ev_machineList, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.add_tab, "field 'add_tab'");
    target.add_tab = finder.castView(view, R.id.add_tab, "field 'add_tab'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.recyclerView = null;
    target.add_tab = null;
  }
}

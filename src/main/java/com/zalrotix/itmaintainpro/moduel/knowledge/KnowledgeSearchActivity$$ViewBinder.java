/*
 * Binds the five view fields of a KnowledgeSearchActivity to views found by id in the given
 * source, and sets them back to null on unbind. Each lookup uses findRequiredView, and the quoted
 * string names the field for that lookup's error message.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge;

import android.view.View;

import butterknife.ButterKnife;

import com.zalrotix.itmaintainpro.R;

public class KnowledgeSearchActivity$$ViewBinder<T extends KnowledgeSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_result, "field 'lv_result'");
    target.lv_result = finder.castView(view, R.id.lv_result, "field 'lv_result'");
    view = finder.findRequiredView(source, R.id.edit_sousuo, "field 'edit_sousuo'");
    target.edit_sousuo = finder.castView(view, R.id.edit_sousuo, "field 'edit_sousuo'");
    view = finder.findRequiredView(source, R.id.img_del, "field 'img_del'");
    target.img_del = finder.castView(view, R.id.img_del, "field 'img_del'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    // The layout id nodata fills the field tv_nodata; the names differ, so renaming either side
    // means updating both this pair and the matching line in unbind.
    view = finder.findRequiredView(source, R.id.nodata, "field 'tv_nodata'");
    target.tv_nodata = finder.castView(view, R.id.nodata, "field 'tv_nodata'");
  }

  @Override public void unbind(T target) {
    target.lv_result = null;
    target.edit_sousuo = null;
    target.img_del = null;
    target.tv_cancel = null;
    target.tv_nodata = null;
  }
}

/*
 * Fills the answer screen's three view fields from its layout and clears them again: bind looks up
 * each required view by id, casts the two containers to their field types and stores the top bar
 * as a plain View; unbind nulls all three.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zalrotix.itmaintainpro.R;

public class QandAanswerDetailsActivity$$ViewBinder<T extends QandAanswerDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.not_self, "field 'not_self'");
    target.not_self = finder.castView(view, R.id.not_self, "field 'not_self'");
    view = finder.findRequiredView(source, R.id.update_comment, "field 'update_comment'");
    target.update_comment = finder.castView(view, R.id.update_comment, "field 'update_comment'");
    // The top bar is stored without a cast because its field is declared as View.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'title'");
    target.title = view;
  }

  @Override public void unbind(T target) {
    target.not_self = null;
    target.update_comment = null;
    target.title = null;
  }
}

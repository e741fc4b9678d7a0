/*
 * Connects SuggestionActivity to its layout: bind finds the text input, the word counter and the
 * commit button in source, stores the first two in the activity's fields and passes debounced
 * commit clicks to Click; unbind nulls only the two fields.
 */
package com.zalrotix.itmaintainpro.moduel.me;

import android.view.View;

import com.zalrotix.itmaintainpro.R;

public class SuggestionActivity$$ViewBinder<T extends SuggestionActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_input_word, "field 'edit_input_word'");
    target.edit_input_word = finder.castView(view, R.id.edit_input_word, "field 'edit_input_word'");
    view = finder.findRequiredView(source, R.id.tv_word_num, "field 'tv_word_num'");
    target.tv_word_num = finder.castView(view, R.id.tv_word_num, "field 'tv_word_num'");
    // findRequiredView fails with the quoted description if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'Click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.Click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.edit_input_word = null;
    target.tv_word_num = null;
  }
}

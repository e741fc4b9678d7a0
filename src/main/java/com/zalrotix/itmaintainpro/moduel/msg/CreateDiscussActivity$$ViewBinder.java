/*
 * Connects the discussion-creation screen to its layout: bind looks up five views by id, casts
 * each one to the type of its field and stores it on the target, and unbind clears the same five
 * fields. The sidebar, the letter dialog, the pinned header, its letter and the list must all
 * exist in the inflated layout.
 */
package com.zalrotix.itmaintainpro.moduel.msg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalrotix.itmaintainpro.R;

import io.rong.imkit.mention.SideBar;

public class CreateDiscussActivity$$ViewBinder<T extends com.zalrotix.itmaintainpro.moduel.msg.CreateDiscussActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the quoted field name is used in that
    // error; castView likewise reports a view of the wrong type.
    view = finder.findRequiredView(source, R.id.contact_sidebar, "field 'mLvRight'");
    target.mLvRight = (SideBar) finder.castView(view, R.id.contact_sidebar, "field 'mLvRight'");
    view = finder.findRequiredView(source, R.id.contact_dialog, "field 'mdialog'");
    target.mdialog = (TextView) finder.castView(view, R.id.contact_dialog, "field 'mdialog'");
    view = finder.findRequiredView(source, R.id.top_layout, "field 'top_layout'");
    target.top_layout = (LinearLayout) finder.castView(view, R.id.top_layout, "field 'top_layout'");
    view = finder.findRequiredView(source, R.id.top_char, "field 'top_char'");
    target.top_char = (TextView) finder.castView(view, R.id.top_char, "field 'top_char'");
    view = finder.findRequiredView(source, R.id.exlv, "field 'mExlv'");
    target.mExlv = (ListView) finder.castView(view, R.id.exlv, "field 'mExlv'");
  }

  @Override
  public void unbind(T target) {
    target.mLvRight = null;
    target.mdialog = null;
    target.top_layout = null;
    target.top_char = null;
    target.mExlv = null;
  }
}

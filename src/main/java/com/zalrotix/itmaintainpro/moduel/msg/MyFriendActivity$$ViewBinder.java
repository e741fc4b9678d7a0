/*
 * Connects MyFriendActivity's fields to the views in its layout, and later releases them. bind
 * looks up each required view by id in the source, casts it to the field's type and stores it on
 * the target. For the delete icon, the new-friends row and the group row, it also installs a
 * debouncing listener that passes the tapped view to target.Click. unbind clears every field that
 * bind set.
 */
package com.zalrotix.itmaintainpro.moduel.msg;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalrotix.itmaintainpro.R;

import io.rong.imkit.mention.SideBar;

public class MyFriendActivity$$ViewBinder<T extends MyFriendActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so findRequiredView fails when the id is missing from the layout.
   * The quoted text names the field, and the method where there is one, in that failure message.
   * All three click listeners call the same Click method, which tells the rows apart by view id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_layout, "field 'xuanfuLayout'");
    target.xuanfuLayout = (LinearLayout) finder.castView(view, R.id.top_layout, "field 'xuanfuLayout'");
    view = finder.findRequiredView(source, R.id.top_char, "field 'xuanfaText'");
    target.xuanfaText = (TextView) finder.castView(view, R.id.top_char, "field 'xuanfaText'");
    view = finder.findRequiredView(source, R.id.exlv, "field 'friend_list'");
    target.friend_list = (ListView) finder.castView(view, R.id.exlv, "field 'friend_list'");
    view = finder.findRequiredView(source, R.id.contact_sidebar, "field 'contact_sidebar'");
    target.contact_sidebar = (SideBar) finder.castView(view, R.id.contact_sidebar, "field 'contact_sidebar'");
    view = finder.findRequiredView(source, R.id.contact_dialog, "field 'contact_dialog'");
    target.contact_dialog = (TextView) finder.castView(view, R.id.contact_dialog, "field 'contact_dialog'");
    view = finder.findRequiredView(source, R.id.img_del, "field 'img_del' and method 'Click'");
    target.img_del = (ImageView) finder.castView(view, R.id.img_del, "field 'img_del'");
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a quick double tap does not reach Click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_sousuo, "field 'edit_sousuo'");
    target.edit_sousuo = (EditText) finder.castView(view, R.id.edit_sousuo, "field 'edit_sousuo'");
    view = finder.findRequiredView(source, R.id.area_new_friends, "field 'area_new_friends' and method 'Click'");
    target.area_new_friends = (LinearLayout) finder.castView(view, R.id.area_new_friends, "field 'area_new_friends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.area_group, "field 'area_group' and method 'Click'");
    target.area_group = (LinearLayout) finder.castView(view, R.id.area_group, "field 'area_group'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_msg_remind, "field 'noRead'");
    target.noRead = (TextView) finder.castView(view, R.id.tv_msg_remind, "field 'noRead'");
  }

  /**
   * Nulls the ten fields that bind filled. Call it only after bind, and with the same target.
   */
  @Override
  public void unbind(T target) {
    target.xuanfuLayout = null;
    target.xuanfaText = null;
    target.friend_list = null;
    target.contact_sidebar = null;
    target.contact_dialog = null;
    target.img_del = null;
    target.edit_sousuo = null;
    target.area_new_friends = null;
    target.area_group = null;
    target.noRead = null;
  }
}

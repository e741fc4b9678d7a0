/*
 * Reuses the contact list layout and letter headers but turns each row into a multi-select: the
 * check box shows the contact's choose flag, and a row tap flips that flag and notifies
 * OnItemClickLitener. Portrait taps and long presses are not wired here.
 */
package com.zalrotix.itmaintainpro.adapter.msg;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.entity.FriendBean;

/**
 * The friend list with a check box a row: a tap flips the contact's choose flag, then tells OnItemClickLitener.
 */
public class CreateDiscussionAdapter extends AllFriendListAdapter {
    private final OnItemClickLitener clickLitener;

    public CreateDiscussionAdapter(Context context, OnItemClickLitener clickLitener) {
        // The base listener is never called because bindRow is overridden, so null is passed.
        super(context, null);
        this.clickLitener = clickLitener;
    }

    @Override
    protected void bindRow(View row, View head, final int position, final FriendBean.DataBean.ContactsListBean bean) {
        CheckBox choose = (CheckBox) row.findViewById(R.id.cb_choose);
        choose.setVisibility(View.VISIBLE);
        // Restores the box from the bean on every bind, since recycled rows keep their last
        // checked state.
        choose.setChecked(bean.getChoose());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bean flag changes here; the box shows the new state at the next bind.
                bean.setChoose(!bean.getChoose());
                clickLitener.onItemClick(v, position);
            }
        });
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }
}

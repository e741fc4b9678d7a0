/*
 * List adapter for contacts that must already be sorted by first letter so each letter forms one
 * contiguous run. getSectionForPosition maps a row to its letter code and getPositionForSection
 * scans for the first row with that code; getView uses both to show the letter header only on a
 * run's first row. setList only swaps the reference, so the caller must call notifyDataSetChanged.
 * Click wiring lives in the protected bindRow hook, which subclasses replace.
 */
package com.zalrotix.itmaintainpro.adapter.msg;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.common.tool.ImageManager;
import com.zalrotix.itmaintainpro.entity.FriendBean;
import com.zalrotix.itmaintainpro.utils.LetterUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import io.rong.imkit.tools.CharacterParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts sorted by first letter (LetterUtils): a section is the letter's character code, and its first row shows
 * the letter above the contact. Row, portrait and long presses go to OnItemClickLitener with the row position.
 */
public class AllFriendListAdapter extends BaseAdapter {
    protected final Context context;
    private final OnItemClickLitener listener;
    /**
     * Starts empty so getCount is 0 before setList; setList must not be given null.
     */
    protected List<FriendBean.DataBean.ContactsListBean> list = new ArrayList<>();

    public AllFriendListAdapter(Context context, OnItemClickLitener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Does not refresh the view; call notifyDataSetChanged afterwards.
     */
    public void setList(List<FriendBean.DataBean.ContactsListBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The letter code of the row's contact (-1 past the end). */
    public int getSectionForPosition(int position) {
        // If LetterUtils gives "Z" for a name, the section is 'Z' as an int, 90.
        return position < list.size() ? LetterUtils.GetFirstLetter(CharacterParser.getInstance(), list.get(position).getFriendName()).charAt(0) : -1;
    }

    /** The first row whose contact starts with the letter code, or -1. */
    public int getPositionForSection(int section) {
        // Linear scan from the top, so the earliest matching row is returned: for rows A, A, B the
        // section 66 ('B') maps to 2; each row bind costs one pass over the list.
        for (int i = 0; i < list.size(); i++) {
            if (getSectionForPosition(i) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_friend, parent, false);
        }
        final FriendBean.DataBean.ContactsListBean bean = list.get(position);
        int section = getSectionForPosition(position);
        TextView letter = (TextView) convertView.findViewById(R.id.tv_letter);
        // position is within the list here, so section is a real letter code and never -1.
        letter.setText(String.valueOf((char) section));
        // Visibility is set on every bind because a recycled row may still show a header from its
        // earlier contact.
        letter.setVisibility(position == getPositionForSection(section) ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getFriendName());
        ImageView head = (ImageView) convertView.findViewById(R.id.img_head);
        // A null or empty head path falls back to the default portrait; otherwise the image host
        // plus the path with backslashes made forward slashes.
        if (!TextUtils.isEmpty(bean.getHeadurl())) {
            ImageManager.getInstance().displayUserHeadImg(head, SharedPreferencesUtil.get("imageServicePath") + bean.getHeadurl().replace("\\", "/"));
        } else {
            head.setImageResource(R.drawable.morentouxiang);
        }
        // The hook lets subclasses replace all click handling for the row and portrait.
        bindRow(convertView.findViewById(R.id.area_friend), head, position, bean);
        return convertView;
    }

    /** Row click opens the chat, a long press deletes, the portrait opens the profile. */
    protected void bindRow(View row, View head, final int position, final FriendBean.DataBean.ContactsListBean bean) {
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is used without a null check, so it must be non-null unless bindRow is
                // overridden, as CreateDiscussionAdapter does.
                listener.onItemClick(v, position);
            }
        });
        row.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onItemLongClick(v, position);
                // Returning true consumes the long press so a click does not also fire.
                return true;
            }
        });
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The portrait callback also carries the contact's friend id.
                listener.onPortraitItemClick(v, position, bean.getFriendId());
            }
        });
    }

    public interface OnItemClickLitener {
        void onPortraitItemClick(View view, int position, String UserID);

        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}

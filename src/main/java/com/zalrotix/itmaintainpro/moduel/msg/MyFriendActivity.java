/*
 * Shows the user's contacts as a letter-indexed list with search, a side letter bar, a sticky
 * letter header and a badge for pending friend requests. Every onResume asks GetContactsPresenter
 * for the contacts and for the new-request list, and the answers arrive in getContacts_result and
 * getContactsNew_result. mList holds the full sorted contacts and mDao holds the subset matching
 * the search text in findChar. Whether findChar is empty decides which of the two lists the
 * adapter shows and which one the click handlers index. Tapping a contact opens a RongIM private
 * chat and tapping the avatar opens the user's details. A confirmed long press sends a delete,
 * after which delFriend removes the chat and reloads the contacts.
 */
package com.zalrotix.itmaintainpro.moduel.msg;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.adapter.msg.AllFriendListAdapter;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.contract.msg.GetContactsContract;
import com.zalrotix.itmaintainpro.entity.FriendBean;
import com.zalrotix.itmaintainpro.moduel.me.OtherUserDetailsActivity;
import com.zalrotix.itmaintainpro.moduel.msg.bean.AddRequestBean;
import com.zalrotix.itmaintainpro.presenter.msg.GetContactsPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.LetterUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.mention.SideBar;
import io.rong.imkit.tools.CharacterParser;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFriendActivity extends BaseActivity implements GetContactsContract.View {

    @Bind(R.id.top_layout)
    LinearLayout xuanfuLayout;
    @Bind(R.id.top_char)
    TextView xuanfaText;
    @Bind(R.id.exlv)
    ListView friend_list;
    @Bind(R.id.contact_sidebar)
    SideBar contact_sidebar;
    @Bind(R.id.contact_dialog)
    TextView contact_dialog;
    @Bind(R.id.img_del)
    ImageView img_del;
    @Bind(R.id.edit_sousuo)
    EditText edit_sousuo;
    @Bind(R.id.area_new_friends)
    LinearLayout area_new_friends;
    @Bind(R.id.area_group)
    LinearLayout area_group;
    @Bind(R.id.tv_msg_remind)
    TextView noRead;

    /**
     * Full contact list from the last load, kept in letterUtils order and refilled in place on
     * each load.
     */
    private List<FriendBean.DataBean.ContactsListBean> mList = new ArrayList<>();
    /**
     * Contacts matching findChar. It is rebuilt on each keystroke and indexed by the click
     * handlers whenever findChar is non-empty.
     */
    private List<FriendBean.DataBean.ContactsListBean> mDao = new ArrayList<>();
    /**
     * Starts at -1, which no real position equals, so the first onScroll call resets the header
     * margin and letter.
     */
    private int lastFirstVisibleItem = -1;
    private AllFriendListAdapter allFriendListAdapter;
    /**
     * Current search text; an empty value means the full list is shown.
     */
    private String findChar = "";
    private LetterUtils letterUtils;
    private GetContactsPresenter getContactsPresenter;
    /**
     * Rong id (friendRecId, which keys the chat) of the contact being deleted. It is set before the delete request, because both
     * asyncDeleteContacts and delFriend read it.
     */
    private String rc_id = "";

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_myfriends);
    }

    @Override
    public void initView() {
        setPagTitle("通讯录");
        letterUtils = new LetterUtils();
        mDao = new ArrayList<>();
        contact_sidebar.setTextView(contact_dialog);
        getContactsPresenter = new GetContactsPresenter(this);
    }

    @Override
    public void initData() {


    }

    @Override
    protected void onResume() {
        // Reloads on each return to the screen, so coming back from another activity refreshes
        // both the contacts and the pending-request badge.
        super.onResume();
        getContactsPresenter.getContacts();
        getContactsPresenter.getContactsNew();
    }

    @Override
    public void initListener() {
        // Each handler maps the adapter position to mList when findChar is empty and to mDao
        // otherwise. This matches the list that onTextChanged or getContacts_result last set on
        // the adapter.
        AllFriendListAdapter.OnItemClickLitener clickLitener = new AllFriendListAdapter.OnItemClickLitener() {
            @Override
            public void onPortraitItemClick(View view, int position, String UserID) {
                Intent it = new Intent(mContext, OtherUserDetailsActivity.class);
                if (TextUtils.isEmpty(findChar)) {
                    it.putExtra("OTHERLOGINID", mList.get(position).getFriendId());
                } else {
                    it.putExtra("OTHERLOGINID", mDao.get(position).getFriendId());
                }
                mContext.startActivity(it);
            }

            @Override
            public void onItemClick(View view, int position) {
                FriendBean.DataBean.ContactsListBean friend = null;
                if (TextUtils.isEmpty(findChar)) {
                    friend = mList.get(position);
                } else {
                    friend = mDao.get(position);
                }
                // friendRecId is the RongIM target id, used both for the private chat and for the
                // user info the provider returns. The true flag passed with the provider lets
                // RongIM cache that info.
                String targetId = friend.getFriendRecId();
                String targetName = friend.getFriendName();
                // The avatar URL is the stored image service path with the friend's headurl
                // appended by plain concatenation.
                Uri targetHeadUrl = Uri.parse(SharedPreferencesUtil.get("imageServicePath") + friend.getHeadurl());
                // 设置用户信息的提供者
                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                    @Override
                    public UserInfo getUserInfo(String s) {
                        return new UserInfo(targetId, targetName, targetHeadUrl);
                    }
                }, true);

                RongIM.getInstance().startPrivateChat(MyFriendActivity.this, targetId, targetName);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                FriendBean.DataBean.ContactsListBean friend = null;
                if (TextUtils.isEmpty(findChar)) {
                    friend = mList.get(position);
                } else {
                    friend = mDao.get(position);
                }
                FriendBean.DataBean.ContactsListBean bean = friend;
                // Nothing is sent unless the user confirms in the dialog. bean is captured here,
                // so the confirm handler deletes the contact that was long-pressed.
                dDialog.showDialog("提示", "确定删除该联系人吗？", "取消", "确定", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rc_id = bean.getFriendRecId();
                        asyncDeleteContacts(bean.getContactsId());
                        dDialog.dismissDialog();
                    }
                });
            }
        };
        allFriendListAdapter = new AllFriendListAdapter(mContext, clickLitener);
        edit_sousuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every edit, including the setText calls from Click and
                // getContacts_result, so those calls also refilter or restore the list.
                findChar = s.toString();
                if (TextUtils.isEmpty(findChar)) {
                    img_del.setVisibility(View.GONE);
                    friend_list.setVisibility(View.VISIBLE);
                    allFriendListAdapter.setList(mList);
                    allFriendListAdapter.notifyDataSetChanged();
                    // The header letter is the first letter of the first sorted contact's name,
                    // taken through LetterUtils.GetFirstLetter with CharacterParser.
                    if (mList != null && mList.size() != 0) {
                        xuanfaText.setText(LetterUtils.GetFirstLetter(CharacterParser.getInstance(), mList.get(0).getFriendName()).substring(0, 1));
                    }
                } else {
                    // A contact matches when either its spelling from CharacterParser.getSelling
                    // or its raw name contains the term. String.contains is case-sensitive, and
                    // mDao keeps mList's sorted order.
                    mDao.clear();
                    for (FriendBean.DataBean.ContactsListBean friendBean : mList) {
                        if (CharacterParser.getInstance().getSelling(friendBean.getFriendName())
                                .contains(findChar) || friendBean.getFriendName().contains(findChar)) {
                            mDao.add(friendBean);
                            xuanfuLayout.setVisibility(View.GONE);
                        }
                    }
                    allFriendListAdapter.setList(mDao);
                    // Setting the adapter again makes the ListView rebuild its rows from the
                    // filtered list.
                    friend_list.setAdapter(allFriendListAdapter);
                    friend_list.setVisibility(View.VISIBLE);
                    img_del.setVisibility(View.VISIBLE);
                    // When nothing matches, both the list and the sticky header are hidden.
                    // Otherwise the header shows the first letter of the search term, not of the
                    // first match.
                    if (mDao.size() == 0) {
                        friend_list.setVisibility(View.GONE);
                        xuanfuLayout.setVisibility(View.GONE);
                    } else {
                        xuanfuLayout.setVisibility(View.VISIBLE);
                        xuanfaText.setText(LetterUtils.GetFirstLetter(CharacterParser.getInstance(), findChar).substring(0, 1));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        contact_sidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Jumps only when one of the lists has rows. getPositionForSection takes the
                // letter's char code and returns -1 when no contact is under it, and in that case
                // the list stays where it is.
                if (mDao.size() != 0 || mList.size() != 0) {
                    //该字母首次出现的位置
                    int position = allFriendListAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        friend_list.setSelection(position);
                    }
                }
            }
        });

    }

    @OnClick({R.id.img_del, R.id.area_new_friends, R.id.area_group})
    public void Click(View view) {
        switch (view.getId()) {
            case R.id.img_del:
                // Clearing the text fires onTextChanged with an empty string, which restores the
                // full list and header.
                edit_sousuo.setText("");
                img_del.setVisibility(View.GONE);
                break;
            case R.id.area_new_friends:
                // The other two rows open the pending friend requests and the group list.
                startActivity(new Intent(mContext, AddRequestListActivity.class));
                break;
            case R.id.area_group:
                startActivity(new Intent(mContext, MyGroupListActivity.class));
                break;
        }
    }

    /**
     * Installs the sticky-header behaviour. It is called after each non-empty load, and each call
     * replaces the previous scroll listener.
     */
    public void SetListView() {
        friend_list.setOnScrollListener(new AbsListView.OnScrollListener() {

            // 滑屏滚动监听处理
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Sections are char codes. section is the letter of the first visible row, and
                // nextSecPosition is the adapter's start position for the code section + 1.
                int section = allFriendListAdapter.getSectionForPosition(firstVisibleItem);
                int nextSecPosition = allFriendListAdapter.getPositionForSection(section + 1);
                // When the first visible row changes, the header snaps back to top margin 0 and
                // shows the current letter.
                if (firstVisibleItem != lastFirstVisibleItem) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) xuanfuLayout
                            .getLayoutParams();
                    params.topMargin = 0;
                    xuanfuLayout.setLayoutParams(params);
                    xuanfaText.setText(String.valueOf((char) section));
                }
                // When the next section starts right below the top row, the header is pushed up by
                // the overlap. For example, a header height of 40 and a top-row bottom of 25 give
                // topMargin 25 - 40 = -15. Once bottom reaches 40, the margin goes back to 0.
                if (nextSecPosition == firstVisibleItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = xuanfuLayout.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) xuanfuLayout
                                .getLayoutParams();
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;
                            params.topMargin = (int) pushedDistance;
                            xuanfuLayout.setLayoutParams(params);
                        } else {
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                xuanfuLayout.setLayoutParams(params);
                            }
                        }
                    }
                }
                lastFirstVisibleItem = firstVisibleItem;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });

    }

    /**
     * Builds the request map for the presenter; the server's reply comes back through delFriend.
     */
    private void asyncDeleteContacts(String CONTACTID) {
        Map<String, String> map = new HashMap<>();
        map.put("contactId", CONTACTID);
        map.put("friendId", rc_id);
        getContactsPresenter.delFriend(map);
    }

    @Override
    public void showProgress() {
        showDialog();
    }

    @Override
    public void dissProgress() {
        dismissDialog();
    }

    @Override
    public void showMessage(String msg) {
        showShortToast(msg);
    }

    @Override
    public void getContacts_result(FriendBean result) {
        // Clearing before adding makes a reload replace the list rather than append to it. Sorting
        // with letterUtils gives the letter order that the sections and the side bar use.
        mList.clear();
        mList.addAll(result.getData().getContactsList());
        if (mList.size() != 0) {
            xuanfuLayout.setVisibility(View.VISIBLE);
            Collections.sort(mList, letterUtils);
            allFriendListAdapter.setList(mList);
            friend_list.setAdapter(allFriendListAdapter);
            // The scroll listener is attached only on this branch; an empty load keeps any
            // listener that an earlier load set.
            SetListView();
            allFriendListAdapter.notifyDataSetChanged();
        } else {
            xuanfuLayout.setVisibility(View.GONE);
            allFriendListAdapter.setList(mList);
            allFriendListAdapter.notifyDataSetChanged();
        }
        // A search term still in the box filters the reloaded list again, so that the adapter and
        // the click handlers keep to mDao.
        if (!TextUtils.isEmpty(findChar)) {
            edit_sousuo.setText(findChar);
            edit_sousuo.setSelection(findChar.length());
        }
    }

    @Override
    public void getContactsNew_result(AddRequestBean result) {
        // Counts the requests whose status is exactly "1" and shows that count on the badge,
        // hiding the badge at zero. For example, statuses "1", "2", "1" give a badge of 2.
        int count = 0;
        List<AddRequestBean.DataBean.ContactsnewsListBean> addList = result.getData().getContactsnewsList();
        for (AddRequestBean.DataBean.ContactsnewsListBean addRequestBean : addList) {
            if (addRequestBean.getStatus().equals("1")) {
                count += 1;
            }
        }
        if (count > 0) {
            ((TextView) findViewById(R.id.tv_msg_remind)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_msg_remind)).setText(count + "");
        } else {
            ((TextView) findViewById(R.id.tv_msg_remind)).setVisibility(View.GONE);
        }
    }

    @Override
    public void confirmContactsNew_result(String result) {

    }

    @Override
    public void delFriend(String result) {
        // DataUtils.getResultCode turns the reply into a map. A resCode of 0 means success and any
        // other value shows the server's errorMsg. A missing or non-numeric resCode makes parseInt
        // throw.
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            showShortToast("删除成功");
            // On success, the private chat with the deleted friend is removed and the contacts are
            // reloaded. The request badge is not refreshed here.
            RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, rc_id);
            getContactsPresenter.getContacts();
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }
}

/*
 * Lists the user's friends in letter order with a pinned section header, lets the user tick
 * friends, and then either starts a new RongIM discussion or returns the ticked IDs to the caller.
 * initData reads any existing member IDs and asks the presenter for friends. getFriend_result
 * fills the static mList, drops existing members, sorts the list, attaches the adapter and
 * installs the header scroll listener. Search text filters mList into mDataDao. The adapter is
 * created in initListener and used by the result callback, the sidebar and the scroll listener, so
 * initListener must run before results arrive.
 */
package com.zalrotix.itmaintainpro.moduel.msg;

import android.content.Intent;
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

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.adapter.msg.CreateDiscussionAdapter;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.tool.ComUtils;
import com.zalrotix.itmaintainpro.contract.msg.GetFriendListContract;
import com.zalrotix.itmaintainpro.entity.FriendBean;
import com.zalrotix.itmaintainpro.moduel.msg.bean.DiscussionFriendInfoBean;
import com.zalrotix.itmaintainpro.presenter.msg.GetFriendListPresenter;
import com.zalrotix.itmaintainpro.utils.LetterUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.mention.SideBar;
import io.rong.imkit.tools.CharacterParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CreateDiscussActivity extends BaseActivity implements GetFriendListContract.View {

    /**
     * Full friend list after existing members are removed. Because it is static, it outlives this
     * activity and is shared by every instance. The bottom bar reads each bean's choose flag from
     * it.
     */
    public static List<FriendBean.DataBean.ContactsListBean> mList = new ArrayList<>();
    @Bind(R.id.exlv)
    ListView mExlv;
    @Bind(R.id.contact_sidebar)
    SideBar mLvRight;//侧边栏
    @Bind(R.id.contact_dialog)
    TextView mdialog;//侧边栏选中字母提示框

    @Bind(R.id.top_layout)
    LinearLayout top_layout;
    @Bind(R.id.top_char)
    TextView top_char;

    private TextView tv_create;
    private EditText edit_sousuo;
    private ImageView img_del;
    private String findChar;
    /**
     * Subset of mList that matches the current search text; it is cleared and rebuilt on every
     * text change.
     */
    private List<FriendBean.DataBean.ContactsListBean> mDataDao;
    private LetterUtils letterUtils;

    /**
     * IDs of members already in a discussion, passed in by the caller. When the list is non-empty,
     * the screen works in add-members mode.
     */
    private List<String> ids;

    /**
     * Starts at -1 so that the first onScroll call always resets the header and sets its letter.
     */
    private int lastFirstVisibleItem = -1;

    private View bottom_bar;
    private GetFriendListPresenter getFriendListPresenter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_create_discuss);
    }

    @Override
    public void initView() {
        bottom_bar = findViewById(R.id.bottom_bar);
        tv_create = (TextView) findViewById(R.id.tv_create);
        edit_sousuo = (EditText) findViewById(R.id.edit_sousuo);
        img_del = (ImageView) findViewById(R.id.img_del);
        letterUtils = new LetterUtils();


        // While a letter on the sidebar is touched, the sidebar shows that letter in mdialog.
        mLvRight.setTextView(mdialog);
        mDataDao = new ArrayList<>();

        getFriendListPresenter = new GetFriendListPresenter(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        // The extra is present only when members are being added to an existing discussion.
        ids = (List<String>) getIntent().getSerializableExtra("AddDiscuMember");

        if (!ComUtils.isListEmpty(ids)) {
            tv_create.setText("加入群聊");
        }

        // The friend list arrives in getFriend_result.
        getFriendListPresenter.getFriend();

    }

    private CreateDiscussionAdapter adapter;

    @Override
    public void initListener() {
        CreateDiscussionAdapter.OnItemClickLitener click = new CreateDiscussionAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                adapter.notifyDataSetChanged();//刷新选中状态
            }
        };
        adapter = new CreateDiscussionAdapter(mContext, click);
        //右侧边栏点击事件
        mLvRight.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // Skips the lookup until some friends are loaded. getPositionForSection takes the
                // touched letter's char code and returns -1 when no row starts with it, in which
                // case the list is not moved.
                if (mDataDao.size() != 0 || mList.size() != 0) {
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        mExlv.setSelection(position);
                    }
                }
            }
        });

        bottom_bar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                boolean ischoose = false;
                ArrayList<DiscussionFriendInfoBean> userinfo = new ArrayList<DiscussionFriendInfoBean>();
                ArrayList<String> userIds = new ArrayList<>();
                // The whole mList is scanned even with search text: mDataDao holds the same beans,
                // and choices on friends hidden by the filter count too.
                for (FriendBean.DataBean.ContactsListBean friendBean : mList) {
                    if (friendBean.getChoose()) {
                        ischoose = true;
                        userIds.add(friendBean.getFriendRecId());
                        userinfo.add(new DiscussionFriendInfoBean(friendBean.getFriendRecId(), friendBean.getFriendName(), friendBean.getHeadurl()));
                    }
                }

                if (!ischoose) {
                    showShortToast("请选择群聊成员！");
                } else {
                    // In add-members mode, the chosen IDs go back under key addDiscuMember with
                    // RESULT_OK. Otherwise RongIM opens a new discussion with them. Both paths
                    // then close the screen.
                    if (!ComUtils.isListEmpty(ids)) {
                        //把选中的成员返回给调用方
                        Intent intent = new Intent();
                        intent.putExtra("addDiscuMember", userIds);
                        setResult(RESULT_OK, intent);
                    } else {
                        RongIM.getInstance().createDiscussionChat(CreateDiscussActivity.this, userIds, "我的讨论");
                    }
                    finish();
                }


            }
        });

        edit_sousuo.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                findChar = s.toString();
                mDataDao.clear();
                // Empty text restores the full list and takes the header letter from the first
                // friend's name.
                if (TextUtils.isEmpty(findChar)) {
                    mExlv.setVisibility(View.VISIBLE);
                    img_del.setVisibility(View.GONE);
                    adapter.setList(mList);
                    adapter.notifyDataSetChanged();

                    if (mList != null && mList.size() != 0) {
                        String firstCharacter = LetterUtils.GetFirstLetter(CharacterParser.getInstance(),
                                mList.get(0).getFriendName()).substring(0, 1);
                        top_char.setText(firstCharacter);
                    }

                } else {
                    for (FriendBean.DataBean.ContactsListBean friendBean : mList) {
                        // A friend matches when the search text appears either in the converted
                        // spelling of the name or in the raw name. For example, typing "li"
                        // matches a name whose spelling contains "li".
                        if (CharacterParser.getInstance().getSelling(friendBean.getFriendName()).contains(findChar) || friendBean.getFriendName().contains(findChar)) {
                            mDataDao.add(friendBean);
                            top_layout.setVisibility(View.GONE);
                        }
                    }
                    // Sorts the results with the same comparator as the full list, so the
                    // adapter's sections stay in letter order.
                    Collections.sort(mDataDao, letterUtils);
                    adapter.setList(mDataDao);
                    adapter.notifyDataSetChanged();

                    // Setting the adapter again moves the list back to its first row.
                    mExlv.setAdapter(adapter);
                    mExlv.setVisibility(View.VISIBLE);
                    img_del.setVisibility(View.VISIBLE);

                    // With no matches, both the list and the header are hidden.
                    if (mDataDao.size() == 0) {
                        mExlv.setVisibility(View.GONE);
                        top_layout.setVisibility(View.GONE);
                    } else {
                        top_layout.setVisibility(View.VISIBLE);
                        // The header letter comes from the first letter of the search text, not
                        // from the first result.
                        String firstChar = LetterUtils.GetFirstLetter(CharacterParser.getInstance(), findChar).substring(0, 1);
                        top_char.setText(firstChar);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        img_del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text triggers onTextChanged with an empty string, which restores
                // the full list.
                edit_sousuo.setText("");
                img_del.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Installs the scroll listener that keeps the pinned header showing the first visible row's
     * letter and pushes it up as the next section arrives. Each call replaces the previous
     * listener.
     */
    public void SetListView() {

        mExlv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // section is the char code of the first visible row's letter. section + 1 is the
                // next code, so 'A' (65) looks up the first row of 'B' (66), and the result is -1
                // if no row starts with 'B'.
                int section = adapter.getSectionForPosition(firstVisibleItem);
                int nextSecPosition = adapter.getPositionForSection(section + 1);
                // When the top row changes, the header snaps back to margin 0 and shows the new
                // letter.
                if (firstVisibleItem != lastFirstVisibleItem) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) top_layout
                            .getLayoutParams();
                    params.topMargin = 0;
                    top_layout.setLayoutParams(params);
                    top_char.setText(String.valueOf((char) section));
                }
                // Runs when the row just below the top row starts the next section, meaning that
                // section's title is about to reach the header.
                if (nextSecPosition == firstVisibleItem + 1) {
                    View childView = view.getChildAt(0);
                    if (childView != null) {
                        int titleHeight = top_layout.getHeight();
                        int bottom = childView.getBottom();
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) top_layout
                                .getLayoutParams();
                        // The header moves up by the amount the top row's bottom has passed it.
                        // For example, with a 40 px header and a child bottom of 25, topMargin
                        // becomes -15.
                        if (bottom < titleHeight) {
                            float pushedDistance = bottom - titleHeight;
                            params.topMargin = (int) pushedDistance;
                            top_layout.setLayoutParams(params);
                        } else {
                            // Resets the margin once the row is clear again, and only relays out
                            // when the margin actually changed.
                            if (params.topMargin != 0) {
                                params.topMargin = 0;
                                top_layout.setLayoutParams(params);
                            }
                        }
                    }
                }
                lastFirstVisibleItem = firstVisibleItem;
            }
        });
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
    public void getFriend_result(FriendBean result) {
        dismissDialog();

        // Replacing the contents in place keeps the same list object that the adapter and the
        // listeners read.
        mList.clear();
        mList.addAll(result.getData().getContactsList());

        // In add-members mode, each friend whose record ID equals an existing member ID is
        // removed, so current members cannot be picked again.
        if(!ComUtils.isListEmpty(ids)){
            for (int j = 0; j < ids.size(); j++) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getFriendRecId().equals(ids.get(j)) || mList.get(i).getFriendRecId() == ids.get(j)) {
                        mList.remove(i);
                    }
                }
            }
        }


        // With friends left, the list is sorted, the header is shown, the adapter is attached and
        // the scroll listener is installed. With none, only the header is hidden.
        if (mList.size() != 0) {
            Collections.sort(mList, letterUtils);
            top_layout.setVisibility(View.VISIBLE);

            adapter.setList(mList);
            mExlv.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            SetListView();

        } else {
            top_layout.setVisibility(View.GONE);
        }


    }
}

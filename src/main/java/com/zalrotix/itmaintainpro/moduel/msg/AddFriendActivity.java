/*
 * Shows a list of suggested users, lets the user search them by name, and opens either an
 * add-request screen or a profile for a row. The suggestion and search callbacks both refill the
 * same mList in place, so the adapter built on it in initData always shows the latest result. The
 * add-request screen is started for a result with the row position. On return, that row's status
 * is updated without fetching again. initListener registers the adapter callbacks, so initData
 * must already have created the adapter.
 */
package com.zalrotix.itmaintainpro.moduel.msg;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.contract.msg.GetInterestedContract;
import com.zalrotix.itmaintainpro.entity.GetInterested;
import com.zalrotix.itmaintainpro.moduel.me.OtherUserDetailsActivity;
import com.zalrotix.itmaintainpro.moduel.msg.adapter.InterestFriendListAdapter;
import com.zalrotix.itmaintainpro.presenter.msg.GetInterestedPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFriendActivity extends BaseActivity implements GetInterestedContract.View {

    /**
     * Request code for the add-request screen. onActivityResult only acts on results that carry
     * this code.
     */
    public static int ADDFRIEND = 10001;
    private EditText edit_sousuo;
    private ListView lv_interesting;
    private TextView tv_change;
    private ImageView img_del;


    /**
     * Shared with the adapter by reference. It is created once in initData and afterwards only
     * cleared and refilled, never reassigned, so the adapter keeps seeing it.
     */
    private List<GetInterested.DataBean.UserListBean> mList;
    private GetInterestedPresenter getInterestedPresenter;

    private InterestFriendListAdapter adapter;


    @Override
    public void setLayout() {
        setContentView(R.layout.activity_add_friend);
    }

    @Override
    public void initView() {
        setPagTitle("添加好友");
        edit_sousuo = findViewById(R.id.edit_sousuo);
        img_del = findViewById(R.id.img_del);
        lv_interesting = findViewById(R.id.lv_interesting);
        tv_change = findViewById(R.id.tv_change);
        getInterestedPresenter = new GetInterestedPresenter(this);
    }

    @Override
    public void initData() {
        mList = new ArrayList<>();
        adapter = new InterestFriendListAdapter(mContext,mList);
        lv_interesting.setAdapter(adapter);

        // First load of suggestions; the result arrives in getInterestedList_result.
        getInterestedPresenter.getInterestedList();
    }

    @Override
    public void initListener() {
        edit_sousuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Checks the whole field rather than the changed range. When the field becomes
                // empty, suggestions are fetched again only if the list is empty. For example, a
                // search with no hits followed by clearing the box refetches, while a search with
                // hits keeps those hits on screen.
                if (TextUtils.isEmpty(edit_sousuo.getText().toString())){
                    img_del.setVisibility(View.GONE);

                    if (mList == null || mList.size() == 0) {
                        getInterestedPresenter.getInterestedList();
                    }
                } else {
                    img_del.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edit_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled. Text is trimmed first, so input
                // like "  " falls back to reloading suggestions instead of searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(edit_sousuo.getText().toString().trim())) {
                        asyncGetFindFriends(edit_sousuo.getText().toString().trim());
                    } else {
                        getInterestedPresenter.getInterestedList();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text also fires the TextWatcher above, which hides the icon and
                // may reload suggestions.
                edit_sousuo.setText("");
                img_del.setVisibility(View.GONE);
            }
        });

        adapter.setOnAddClickedLsner(new InterestFriendListAdapter.OnAddClickedLsner() {
            @Override
            public void onClicked(int position) {
                Intent it = new Intent(mContext, SendAddRequestActivity.class);
                // The position is sent as a String, so row 3 travels as "3" and is parsed back to
                // an int in onActivityResult.
                it.putExtra("FRIENDID",mList.get(position).getFrinendId());
                it.putExtra("POSTION",position+"");
                startActivityForResult(it, ADDFRIEND);
            }

            @Override
            public void onImageClicked(int position) {
                Intent it  = new Intent(mContext, OtherUserDetailsActivity.class);
                it.putExtra("OTHERLOGINID",mList.get(position).getFrinendId());
                // Opened with a plain start, so nothing comes back from the profile screen.
                mContext.startActivity(it);

            }
        });


        tv_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getInterestedPresenter.getInterestedList();
            }
        });

    }

    /**
     * 找朋友
     * @param friendName
     */
    private void asyncGetFindFriends(String friendName) {
        // The search term is sent under the key "friendName"; the result arrives in
        // getFindFriend_result.
        Map<String, String> map = new HashMap<>();
        map.put("friendName", friendName);
        getInterestedPresenter.getFindFriend(map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the result code and the request code must match. The returned position indexes
        // mList as it stood when the request screen was opened.
        if (resultCode == RESULT_OK) {
            if (requestCode == ADDFRIEND) {
                String addFriendId = data.getStringExtra("friendId");
                String addFriendStatus = data.getStringExtra("status");
                String addFriendPosition = data.getStringExtra("postion");

                // Parses the returned "postion" extra back into an index and stores the returned
                // status on that row. The adapter refresh then redraws the row.
                mList.get(Integer.parseInt(addFriendPosition)).setStatus(addFriendStatus);
                adapter.notifyDataSetChanged();
            }
        }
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
    public void getInterestedList_result(GetInterested result) {
        // Clears and refills the list in place rather than replacing it, because the adapter holds
        // this exact list.
        mList.clear();
        mList.addAll(result.getData().getUserList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getFindFriend_result(GetInterested result) {
        mList.clear();
        mList.addAll(result.getData().getUserList());
        adapter.notifyDataSetChanged();
    }

}

/*
 * Shows a RongIM discussion's members by display name and lets the user add more. Names are
 * gathered first: initData maps the user's own id to a local label and asks the presenter for
 * friends, and getFriend_result adds each friend's name. Only then does loadMembers fetch the
 * member ids, so each id can be shown as a name. When a member pick returns, the new ids go to
 * RongIM and the list is reloaded from it.
 */
package com.zalrotix.itmaintainpro.moduel.msg;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.contract.msg.GetFriendListContract;
import com.zalrotix.itmaintainpro.entity.FriendBean;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.presenter.msg.GetFriendListPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Discussion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The members of the discussion "TargetId" (named from the user's friends; the user is "我"). Adding members opens
 * CreateDiscussActivity in its add mode with the present members, and adds the ids it returns under
 * "addDiscuMember" to the discussion.
 */
public class DiscussionDetailActivity extends BaseActivity implements GetFriendListContract.View {
    /**
     * Request code that picks out this result in onActivityResult.
     */
    private static final int ADD_MEMBER = 10;
    private String targetId;
    /**
     * Member ids in display order; this same list is sent to the picker as the present members.
     */
    private final ArrayList<String> members = new ArrayList<>();
    /**
     * Maps a user id to a display name; an id missing here is shown as the raw id.
     */
    private final Map<String, String> names = new HashMap<>();
    private ArrayAdapter<String> adapter;
    private GetFriendListPresenter getFriendListPresenter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_discussion_detail);
    }

    @Override
    public void initView() {
        setPagTitle(getString(R.string.msg_discussion_detail));
        adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) findViewById(R.id.lv_member)).setAdapter(adapter);
        getFriendListPresenter = new GetFriendListPresenter(this);
    }

    @Override
    public void initData() {
        targetId = getIntent().getStringExtra("TargetId");
        LoginBean.DataBean.UserBean userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        // Put in before the friends arrive, so the user's own id shows as the local label; a
        // friend entry with the same id would replace it.
        names.put(userBean.getUserRecId(), getString(R.string.msg_me));
        // The member list is first loaded only from getFriend_result, once the names are known.
        getFriendListPresenter.getFriend();
    }

    @Override
    public void initListener() {
        findViewById(R.id.btn_add_member).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(mContext, CreateDiscussActivity.class);
                // The present members go out under "AddDiscuMember", and the result is read under
                // "addDiscuMember", which starts with a lower-case letter.
                it.putExtra("AddDiscuMember", members);
                startActivityForResult(it, ADD_MEMBER);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, or a cancelled pick, changes nothing.
        if (requestCode == ADD_MEMBER && resultCode == RESULT_OK) {
            RongIM.getInstance().addMemberToDiscussion(targetId, data.getStringArrayListExtra("addDiscuMember"), new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    showShortToast(getString(R.string.msg_add_member_ok));
                    // The list is reloaded from RongIM rather than appended to, so it shows the
                    // discussion's membership as RongIM holds it.
                    loadMembers();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    showShortToast(getString(R.string.msg_add_member_failed));
                }
            });
        }
    }

    /**
     * Replaces both members and the adapter rows with the discussion RongIM returns, keeping the
     * order of getMemberIdList.
     */
    private void loadMembers() {
        RongIM.getInstance().getDiscussion(targetId, new RongIMClient.ResultCallback<Discussion>() {
            @Override
            public void onSuccess(Discussion discussion) {
                members.clear();
                members.addAll(discussion.getMemberIdList());
                adapter.clear();
                for (String id : members) {
                    // For example, an id with no friend entry appears as its id string.
                    adapter.add(names.containsKey(id) ? names.get(id) : id);
                }
            }

            // On error, the earlier list stays as it was.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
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
        // Each friend's id maps to its name, and a later entry with the same id wins.
        for (FriendBean.DataBean.ContactsListBean friend : result.getData().getContactsList()) {
            names.put(friend.getFriendRecId(), friend.getFriendName());
        }
        loadMembers();
    }
}

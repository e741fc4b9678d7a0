/*
 * Hosts an IM conversation whose type, target id and title are read from the intent's data URI. It
 * decides which header button to show. A discussion gets the add-member button, two fixed target
 * ids get neither, and other chats get the operate-friend button. Discussion lookups, incoming
 * messages and the contacts result can then hide those buttons. When opened from a push, or when
 * the IM client is missing, it reconnects with the stored token. It then marks itself as
 * push-launched, so leaving starts the app's launch activity. discussionUser and userBean are
 * shared by these callbacks to test whether the current user is a member.
 */
package com.zalrotix.itmaintainpro.moduel.msg;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.contract.msg.GetContactsContract;
import com.zalrotix.itmaintainpro.entity.FriendBean;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.moduel.login.bean.UserManager;
import com.zalrotix.itmaintainpro.moduel.msg.bean.AddRequestBean;
import com.zalrotix.itmaintainpro.presenter.msg.GetContactsPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ConversationActivity extends BaseActivity implements GetContactsContract.View {

    /**
     * Filled by getContacts_result without clearing, so repeated results accumulate here.
     */
    private List<FriendBean.DataBean.ContactsListBean> mList = new ArrayList<>();
    private GetContactsPresenter getContactsPresenter;
    private View area_right_operate, area_right_add_addr;
    private String title;
    private String mTargetId;
    /**
     * Set by isReconnect. It selects what the back button and the add-member button do.
     */
    private boolean isFromPushBoolean;
    /**
     * Set in initView for discussion conversations. It selects the branch in getContacts_result.
     */
    private boolean isDiscussion = false;
    private LoginBean.DataBean.UserBean userBean;
    /**
     * Member ids from discussion lookups. Only contains() is used on it, so duplicates from
     * repeated lookups do not change any outcome.
     */
    private List<String> discussionUser = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.conversation);
        // The presenter and user are set up here because initView calls getContacts and the
        // callbacks read userBean.
        getContactsPresenter = new GetContactsPresenter(this);
        userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        isReconnect(getIntent());

    }

    /**
     * 判断消息是否是 push 消息
     */
    private void isReconnect(Intent intent) {

        //push或通知过来
        //判断用户是否为空
        if (UserManager.getInstance() != null) {

        }

        //为了验证是否为push通知过来的Intent
        String rtoken = SharedPreferencesUtil.get("rongToken");
        logout("rtoken===========================" + rtoken);

        String isFromPush = getIntent().getData().getQueryParameter("isFromPush");
        // Only data URIs with the scheme "rong" are examined. Within those, an "isFromPush" value
        // of "true" always reconnects. Otherwise it reconnects only when RongIM or its client is
        // null.
        if (intent != null && intent.getData() != null && intent.getData().getScheme().equals("rong")) {

            //收到 push 消息
            if (intent.getData().getQueryParameter("isFromPush") != null
                    && intent.getData().getQueryParameter("isFromPush").equals("true")) {
                logout("push===========================");
                isFromPushBoolean = true;
                reconnect(rtoken);
            } else {
                if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
                    logout("normal===========================");
                } else {
                    logout("back===========================");
                    isFromPushBoolean = true;
                    reconnect(rtoken);
                }
            }
        }
    }

    /**
     * 重连
     *
     * @param token
     */
    private void reconnect(String token) {
        // Compares the package name with the current process name, so the connect runs only in the
        // process named after the package. In any other process, nothing happens.
        if (getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {

                }

                @Override
                public void onSuccess(String s) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }

    }

    @Override
    public void initView() {
        area_right_add_addr = findViewById(R.id.area_right_add_addr);
        area_right_operate = findViewById(R.id.area_right_operate);
        title = getIntent().getData().getQueryParameter("title");
        if (!TextUtils.isEmpty(title)) {
            setPagTitle(title);
        }
        // The last path segment is upper-cased with Locale.US so that, for example, "discussion"
        // maps to DISCUSSION regardless of the device locale. A segment matching no type makes
        // valueOf throw IllegalArgumentException.
        Conversation.ConversationType mConversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.US));
        mTargetId = getIntent().getData().getQueryParameter("targetId");
        if (mConversationType.equals(Conversation.ConversationType.DISCUSSION)) {
            area_right_add_addr.setVisibility(View.VISIBLE);
            area_right_operate.setVisibility(View.GONE);
            setDiscussionActionBar(mTargetId);
            isDiscussion = true;
        } else if (mTargetId.equals("E867E721533011E8A4FB02004C4F4F50") || mTargetId.equals("4149044B533511E8A4FB02004C4F4F50")) {
            area_right_operate.setVisibility(View.GONE);
            area_right_add_addr.setVisibility(View.GONE);
        } else {
            area_right_add_addr.setVisibility(View.GONE);
            area_right_operate.setVisibility(View.VISIBLE);
        }

        //如果不是该讨论组的成员，则隐藏掉对应入口按钮
        RongIM.getInstance().getDiscussion(mTargetId, new RongIMClient.ResultCallback<Discussion>() {
            @Override
            public void onSuccess(Discussion discussion) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // This lookup runs for every conversation type. Only NOT_IN_DISCUSSION (21406) hides both
                // buttons, and other errors leave visibility as set above.
                if (errorCode.getValue() == RongIMClient.ErrorCode.NOT_IN_DISCUSSION.getValue()) {
                    area_right_operate.setVisibility(View.GONE);
                    area_right_add_addr.setVisibility(View.GONE);
                }
            }
        });

        // The contacts result makes the final visibility decision in getContacts_result.
        getContactsPresenter.getContacts();

    }


    /**
     * 设置对应会话窗口的 title
     *
     * @param targetId
     */
    private void setDiscussionActionBar(String targetId) {
        // With no target id or no RongIM instance, the fallback title is set right away.
        if (targetId != null && RongIM.getInstance() != null) {
            RongIM.getInstance().getDiscussion(targetId, new RongIMClient.ResultCallback<Discussion>() {
                @Override
                public void onSuccess(Discussion discussion) {
                    // Appends without clearing. This runs from initView and again on each
                    // onResume.
                    discussionUser.addAll(discussion.getMemberIdList());
                    setPagTitle(discussion.getName());
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    // Only NOT_IN_DISCUSSION sets the fallback title; any other error leaves the
                    // current title.
                    if (e.equals(RongIMClient.ErrorCode.NOT_IN_DISCUSSION)) {
                        setPagTitle("我的讨论组");
                    }
                }
            });
        } else {

            setPagTitle("我的讨论组");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the discussion name and members again each time the screen returns to the
        // foreground.
        setDiscussionActionBar(mTargetId);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        area_right_operate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the title and target id under the keys "title" and "tagerid".
                Intent operate_friend = new Intent(ConversationActivity.this, FriendOperateActvity.class);
                operate_friend.putExtra("title", title);
                operate_friend.putExtra("tagerid", mTargetId);
                startActivity(operate_friend);
            }
        });
        area_right_add_addr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not push-launched: opens discussion details for this target. Push-launched:
                // starts the launch intent of the package in the literal and closes this screen.
                if (isFromPushBoolean == false) {
                    Intent it = new Intent(mContext, DiscussionDetailActivity.class);
                    it.putExtra("TargetId", mTargetId);
                    startActivity(it);
                } else {
                    Intent LaunchIntent = ConversationActivity.this.getPackageManager().
                            getLaunchIntentForPackage("com.zalrotix.itmaintain");
                    startActivity(LaunchIntent);

                    ConversationActivity.this.finish();
                }
            }
        });
        // Always finishes. When push-launched, it first starts the launch intent so the user lands
        // in the app rather than leaving it.
        area_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromPushBoolean) {
                    Intent LaunchIntent = ConversationActivity.this.getPackageManager().
                            getLaunchIntentForPackage("com.zalrotix.itmaintain");
                    startActivity(LaunchIntent);
                }
                ConversationActivity.this.finish();
            }
        });
        // Registers a static listener on RongIM, replacing any listener set before. On every
        // received message it looks up mTargetId's discussion again. It rebuilds discussionUser
        // and hides both buttons if the current user is no longer a member.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int i) {
                RongIM.getInstance().getDiscussion(mTargetId, new RongIMClient.ResultCallback<Discussion>() {
                    @Override
                    public void onSuccess(Discussion discussion) {
                        discussionUser.clear();
                        discussionUser.addAll(discussion.getMemberIdList());

                        if (discussionUser.contains(userBean.getUserRecId())) {

                        } else {
                            area_right_operate.setVisibility(View.GONE);
                            area_right_add_addr.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (e.equals(RongIMClient.ErrorCode.NOT_IN_DISCUSSION)) {
                            area_right_operate.setVisibility(View.GONE);
                            area_right_add_addr.setVisibility(View.GONE);
                        }
                    }
                });

                return false;
            }
        });
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void dissProgress() {

    }

    @Override
    public void showMessage(String msg) {

    }

    /**
     * For non-discussion chats, the operate button stays visible only if the target appears among
     * the contacts. For example, contacts [A, B] with target C hides both buttons, while target A
     * shows the operate button. An empty contact list leaves the visibility set in initView. For
     * discussions, membership is read from discussionUser as filled so far. If this result arrives
     * before the discussion lookup fills it, the list is empty and both buttons are hidden.
     */
    @Override
    public void getContacts_result(FriendBean result) {
        if (isDiscussion == false) {
            mList.addAll(result.getData().getContactsList());
            if (mList.size() != 0) {
                boolean isShow = false;
                for (int i = 0; i < mList.size(); i++) {
                    if (mTargetId.equals(mList.get(i).getFriendRecId())) {
                        isShow = true;
                    }
                }
                if (isShow == false) {
                    area_right_operate.setVisibility(View.GONE);
                    area_right_add_addr.setVisibility(View.GONE);
                } else {
                    area_right_operate.setVisibility(View.VISIBLE);
                    area_right_add_addr.setVisibility(View.GONE);
                }
            }
        } else {
            if (discussionUser.contains(userBean.getUserRecId())) {

            } else {
                area_right_operate.setVisibility(View.GONE);
                area_right_add_addr.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getContactsNew_result(AddRequestBean result) {

    }

    @Override
    public void confirmContactsNew_result(String result) {

    }

    @Override
    public void delFriend(String result) {

    }
}

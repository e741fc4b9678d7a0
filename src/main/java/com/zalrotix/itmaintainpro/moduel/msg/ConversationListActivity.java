/*
 * Shows the RongIM conversation list and a badge counting pending contact requests. On the first
 * resume, doConnect reads the stored user and connects with its token. On success, enterFragment
 * attaches the list fragment and installs a click handler that opens announcement or work-order
 * screens. Each resume registers a user-info provider backed by userList; an unknown id starts a
 * profile request through MyPresenter, and getMyInfo_result pushes the reply into the SDK cache
 * and into userList. GetContactsPresenter is asked for new-contact entries on every resume and on
 * every unread-count change, and getContactsNew_result turns them into the badge.
 */
package com.zalrotix.itmaintainpro.moduel.msg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.CanBackWebViewActivity;
import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.set.GlobalParam;
import com.zalrotix.itmaintainpro.common.tool.DevAttr;
import com.zalrotix.itmaintainpro.common.tool.ExitAppUtils;
import com.zalrotix.itmaintainpro.contract.msg.GetContactsContract;
import com.zalrotix.itmaintainpro.contract.my.MyContract;
import com.zalrotix.itmaintainpro.entity.FriendBean;
import com.zalrotix.itmaintainpro.entity.LoginBean;
import com.zalrotix.itmaintainpro.entity.MyInfo;
import com.zalrotix.itmaintainpro.moduel.fault.FaultDetailsActivity;
import com.zalrotix.itmaintainpro.moduel.login.LoginActivity;
import com.zalrotix.itmaintainpro.moduel.login.bean.UserManager;
import com.zalrotix.itmaintainpro.moduel.msg.bean.AddRequestBean;
import com.zalrotix.itmaintainpro.moduel.msg.bean.MyCustomizeMessage;
import com.zalrotix.itmaintainpro.moduel.msg.bean.MyCustomizeMessageItemProvider;
import com.zalrotix.itmaintainpro.presenter.msg.GetContactsPresenter;
import com.zalrotix.itmaintainpro.presenter.my.MyPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;
import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;
import com.zalrotix.itmaintainpro.widget.pw.NaviShopPopWin;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view for both presenters, but only getMyInfo_result and getContactsNew_result act
 * on what they return; the progress, message and other result callbacks are left empty.
 */
public class ConversationListActivity extends BaseActivity implements MyContract.View, GetContactsContract.View {

    private View area_right_add_addr;//右边添加

    private NaviShopPopWin mNaviShopPopWin;//右边shadow弹出框
    private MyPresenter myPresenter;//获取个人信息
    private View area_left_contacts;//左边联系人
    private GetContactsPresenter getContactsPresenter;//新的联系人
    /**
     * Profiles fetched so far, searched by the user-info provider. Entries are only ever appended,
     * so two replies for the same id leave two entries, and the first one matches.
     */
    private List<MyInfo.DataBean> userList = new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.conversationlist);
    }

    @Override
    public void initView() {
        // Both presenters receive this activity as their view, so their replies come back through
        // the *_result methods below rather than as return values.
        myPresenter = new MyPresenter(this);
        getContactsPresenter = new GetContactsPresenter(this);
        area_right_add_addr = findViewById(R.id.area_right_add_addr);
        area_left_contacts = findViewById(R.id.area_left_contacts);
        // The popup is built once here; initListener wires its two entries and the button that
        // shows it.
        mNaviShopPopWin = new NaviShopPopWin(mContext);
    }

    /**
     * Builds the conversation list fragment and sets the global message-click behaviour; it is
     * reached only from the connect success callback.
     */
    private void enterFragment() {
        ConversationListFragment mConversationListFragment = new ConversationListFragment();

        // The URI names the conversation types the fragment lists: system, private and discussion,
        // each passed with the value "false".
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")
                .build();

        mConversationListFragment.setUri(uri);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.conversationlist, mConversationListFragment);
        // commitAllowingStateLoss lets the add go through even when the connect callback arrives
        // after the activity has saved its state, where a plain commit would throw.
        transaction.commitAllowingStateLoss();

        // This listener is set on RongIM as a whole; returning false from a method leaves that
        // event to the SDK's default handling.
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                return false;
            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo) {
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                // Only the announcement branch reports the click as handled. A work-order text
                // message opens its details but still returns false, so the SDK's default click
                // handling runs as well.
                boolean handled = false;
                if (message.getContent() instanceof MyCustomizeMessage) {
                    MyCustomizeMessage messageContent = (MyCustomizeMessage) message.getContent();
                    Intent it = new Intent(mContext, CanBackWebViewActivity.class);
                    // The page address is the stored portServicePath followed by "/topic/" and the
                    // message id; for example, id 42 gives ".../topic/42".
                    it.putExtra("url", SharedPreferencesUtil.get("portServicePath") + "/topic/" + messageContent.getId());
                    it.putExtra("PAGE_TITLE", "公告详情");
                    startActivity(it);
                    handled = true;
                } else {
                    try {
                        if (message.getContent() instanceof TextMessage) {
                            TextMessage tm = (TextMessage) message.getContent();
                            // Only text messages whose extra holds a JSON object lead to the
                            // work-order screen; a null or empty extra does nothing.
                            if (!TextUtils.isEmpty(tm.getExtra())) {
                                JSONObject jsonObject = new JSONObject(tm.getExtra());
                                // getString throws JSONException when either key is missing, and
                                // the catch below swallows it, so in that case no screen opens.
                                String orderId = jsonObject.getString("WORKORDER_ID");
                                String engineerId = jsonObject.getString("ENGINEERID");
                                Intent it = new Intent(mContext, FaultDetailsActivity.class);
                                it.putExtra("WORKORDER_ID", orderId);
                                it.putExtra("ENGINEERID", engineerId);
                                startActivity(it);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return handled;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                return false;
            }
        });

    }

    /**
     * Makes sure doConnect runs on the first resume only.
     */
    boolean is_one = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Connecting happens only on the first resume, and the fragment is added only from the
        // connect success callback, so the list is attached once per activity instance. A refused
        // token signs the user out to log in again; after another failure the list stays empty and
        // later resumes do not retry.
        if (is_one) {
            doConnect();
            is_one = false;
        }
        getContactsPresenter.getContactsNew();
        // A new provider is registered on every resume. The second argument, true, asks the SDK to
        // cache the user info it returns.
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String s) {
                //拿到SDK中对应的userId判断身份信息
                logout("s=======================" + s);
                for (MyInfo.DataBean dataBean : userList) {
                    // Matching uses getRecId, the id the returned UserInfo carries.
                    if (dataBean.getRecId().equals(s)) {
                        // The avatar URI is imageServicePath with the stored head path appended
                        // directly, with no separator added.
                        return new UserInfo(dataBean.getRecId(), dataBean.getNname(), Uri.parse(SharedPreferencesUtil.get("imageServicePath") + dataBean.getHead()));
                    }
                }
                // For an id with no known profile, a request is started and null is returned for
                // now. The reply reaches the SDK later through refreshUserInfoCache in
                // getMyInfo_result.
                asyncGetConcern(s);
                return null;
            }
        }, true);

        RongIM.getInstance();
        // Registers the item provider that renders MyCustomizeMessage entries in the list.
        RongIM.registerMessageTemplate(new MyCustomizeMessageItemProvider());
        // On every received message, both fixed system conversations are pinned to the top again,
        // and the pin results are ignored.
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override//通知，置顶
            public boolean onReceived(final Message message, int i) {
                RongIM.getInstance().setConversationToTop(Conversation.ConversationType.SYSTEM, "E867E721533011E8A4FB02004C4F4F50", true, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
                RongIM.getInstance().setConversationToTop(Conversation.ConversationType.SYSTEM, "4149044B533511E8A4FB02004C4F4F50", true, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
                return false;
            }
        });
    }

    private void doConnect() {
        // Reads the stored user object and takes its RongIM token, which is also saved under
        // "rongToken".
        LoginBean.DataBean.UserBean userBean = (LoginBean.DataBean.UserBean) DataUtils.readData("User");
        String rtoken = userBean.getRongtoken();
        SharedPreferencesUtil.put("rongToken", rtoken);
        Log.i("errorCode", "doConnect");

        RongIM.connect(rtoken, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // The stored token is refused: as when the account is signed in elsewhere
                // (MainTabActivity), the user is signed out and logs in again for a new token.
                UserManager.getInstance().deleteAccountInfo(mContext);
                GlobalParam.CurServer = null;
                GlobalParam.CurPArea = null;
                GlobalParam.CurUser = null;
                GlobalParam.token = null;
                RongIM.getInstance().logout();
                // Closes every activity that ExitAppUtils tracks before the login screen opens, so
                // Back cannot return to a signed-out screen.
                for (Activity act : ExitAppUtils.getInstance().getActList()) {
                    act.finish();
                }
                SharedPreferencesUtil.delete("User");
                startActivity(new Intent(mContext, LoginActivity.class));
                showShortToast("登录已失效，请重新登录！");
            }

            @Override
            public void onSuccess(String s) {
                enterFragment();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Any other connect failure is only logged, and is_one already stops a retry on a
                // later resume.
                Log.i("errorCode", "onError: " + errorCode);

            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
        //添加
        area_right_add_addr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The offsets are given in dp and converted to pixels, so the popup opens 120 dp
                // to the left of and 10 dp above its usual drop-down spot under tv_add.
                int offX = DevAttr.dip2px(mContext, -120);
                int offY = DevAttr.dip2px(mContext, -10);
                mNaviShopPopWin.showAsDropDown(findViewById(R.id.tv_add), offX, offY);
            }
        });
        // Each popup entry opens its screen and then dismisses the popup, so the popup is not
        // still showing on return.
        mNaviShopPopWin.getAreaDiscuss().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //创建群组
                startActivity(new Intent(mContext, CreateDiscussActivity.class));
                mNaviShopPopWin.dismiss();
            }
        });
        mNaviShopPopWin.getAreaAdd().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加好友
                startActivity(new Intent(mContext, AddFriendActivity.class));
                mNaviShopPopWin.dismiss();
            }
        });
        //联系人
        area_left_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ConversationListActivity.this, MyFriendActivity.class));
            }
        });
        //更新未读数量
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {
                getContactsPresenter.getContactsNew();
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM);
    }

    /**
     * Asks for another user's profile by sending that user's id as "otherRecId"; the answer
     * arrives in getMyInfo_result.
     */
    private void asyncGetConcern(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("otherRecId", userId);
        myPresenter.getMyInfo(map);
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

    @Override
    public void signing_result(String result) {

    }

    @Override
    public void getMyInfo_result(MyInfo result) {
        // resCode is parsed as an integer, and 0 means success; a non-numeric code throws
        // NumberFormatException.
        if (Integer.parseInt(result.getResCode()) == 0) {
            MyInfo.DataBean resultBean = result.getData();
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(resultBean.getRecId(), resultBean.getNname(), Uri.parse(SharedPreferencesUtil.get("imageServicePath") + resultBean.getHead())));
            // Only a profile that came back is kept; a failed reply carries none.
            userList.add(resultBean);
        } else {
            // On failure, the server's error text is shown, and userList and the SDK cache stay
            // unchanged.
            showShortToast(result.getErrorMsg());
        }
    }

    @Override
    public void getContacts_result(FriendBean result) {

    }

    @Override
    public void getContactsNew_result(AddRequestBean result) {
        // Counts the entries whose status is "1". For example, statuses "1", "0", "1" give 2, so
        // the badge shows "2"; a count of zero hides the badge.
        int num = 0;
        List<AddRequestBean.DataBean.ContactsnewsListBean> addList = result.getData().getContactsnewsList();
        for (AddRequestBean.DataBean.ContactsnewsListBean addRequestBean : addList) {
            if (addRequestBean.getStatus().equals("1")) {
                num++;
            }
        }
        if (num > 0) {
            ((TextView) findViewById(R.id.tv_msg_remind)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_msg_remind)).setText(num + "");
        } else {
            ((TextView) findViewById(R.id.tv_msg_remind)).setVisibility(View.GONE);
        }
    }

    @Override
    public void confirmContactsNew_result(String result) {

    }

    @Override
    public void delFriend(String result) {

    }
}

/*
 * Shows the settings screen for one private chat contact, where the user can clear the chat
 * history, toggle do-not-disturb and pin-to-top, and delete the contact. initData reads the title
 * and target id from the Intent, asks the presenter for the contact list, and queries the Rong IM
 * SDK for the current pin and notification state to set the two switches. getContacts_result keeps
 * the contact whose friend id matches the target id in other_friend, which the delete button needs
 * for its contact id. After the server confirms deletion in delFriend, the local conversation is
 * removed and both this activity and the one ExitAppUtils reports as previous are finished.
 */
package com.zalrotix.itmaintainpro.moduel.msg;

import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.common.tool.ExitAppUtils;
import com.zalrotix.itmaintainpro.contract.msg.GetContactsContract;
import com.zalrotix.itmaintainpro.entity.FriendBean;
import com.zalrotix.itmaintainpro.moduel.msg.bean.AddRequestBean;
import com.zalrotix.itmaintainpro.presenter.msg.GetContactsPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.utilities.PromptPopupDialog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人信息
 */

public class FriendOperateActvity extends BaseActivity implements GetContactsContract.View {

    private LinearLayout area_left;

    private RelativeLayout clean_talk ;

    private SwitchButton not_disturb,set_top;

    /**
     * friend_name is only shown as the page title; friend_rcid is the Rong IM target id used for
     * every conversation call and for matching the contact list.
     */
    private String friend_name,friend_rcid;

    private Button btn_delete;

    /**
     * Stays null until getContacts_result finds a matching entry; the delete confirmation and
     * delFriend both read it.
     */
    private FriendBean.DataBean.ContactsListBean other_friend;

    private TextView page_title;

    /**
     * Created in initView, so initView must run before initData, which calls it.
     */
    private GetContactsPresenter getContactsPresenter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_friend_operate_actvity);
    }

    @Override
    public void initView() {
        area_left = (LinearLayout)findViewById(R.id.friend_back);
        clean_talk = (RelativeLayout) findViewById(R.id.clean_talk);
        page_title = (TextView)findViewById(R.id.page_title);
        btn_delete = (Button)findViewById(R.id.btn_delete_friend);
        not_disturb = (SwitchButton)findViewById(R.id.not_disturb);
        set_top = (SwitchButton)findViewById(R.id.set_top);

        getContactsPresenter = new GetContactsPresenter(this);
    }

    @Override
    public void initData() {
        // The extra keys "title" and "tagerid" must match whatever the launching screen puts in
        // the Intent.
        friend_name = getIntent().getStringExtra("title");
        friend_rcid = getIntent().getStringExtra("tagerid");

        page_title.setText(friend_name);

        // The answer arrives later through getContacts_result, so other_friend is still null right
        // after this call.
        getContactsPresenter.getContacts();

        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, friend_rcid, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // A null conversation leaves the pin switch in its layout default.
                if(conversation != null){
                    if(conversation.isTop()){
                        set_top.setChecked(true);
                    }else{
                        set_top.setChecked(false);
                    }

                }
            }

            // Errors are ignored here, so the switch simply keeps its layout default.
            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        });


        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE,friend_rcid,new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>(){
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // Only DO_NOT_DISTURB checks the switch; any other status, such as NOTIFY,
                // unchecks it.
                if(conversationNotificationStatus == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB){
                    not_disturb.setChecked(true);
                }else{
                    not_disturb.setChecked(false);
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }

        });
    }

    @Override
    public void initListener() {
        clean_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Messages are cleared only when the positive button of this warning prompt is
                // pressed; dismissing it does nothing.
                PromptPopupDialog promptPopupDialog = PromptPopupDialog.newInstance(mContext, getString(R.string.clean_discussion_chat_history));
                promptPopupDialog.setLayoutRes(R.layout.rc_dialog_popup_prompt_warning).setPromptButtonClickedListener(new PromptPopupDialog.OnPromptButtonClickedListener() {
                    @Override
                    public void onPositiveButtonClicked() {
                        if (RongIM.getInstance() != null) {
                            // Only this conversation's messages are cleared; the conversation
                            // entry itself is kept, unlike in delFriend.
                            RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, friend_rcid, new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    showShortToast("清除成功");
                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    showShortToast("清除失败");
                                }
                            });

                        }
                    }
                }).show();
            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button gets a null listener, and only the confirm button starts the
                // delete.
                dDialog.showDialog("提示","确定删除该联系人吗？","取消","确定",
                        null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Until the contact list has come back with this friend in it,
                                // other_friend is null and there is no contact record to delete.
                                if (other_friend != null) {
                                    asyncDeleteContacts(other_friend.getContactsId());
                                } else {
                                    showShortToast("未获取到该联系人信息");
                                }
                                dDialog.dismissDialog();
                            }
                        });
            }
        });

        area_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        not_disturb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Whether the switch is now on or off is passed to OperationRong unchanged as its
                // flag for this private conversation.
                if(isChecked){
                    OperationRong.setConversationNotif(mContext, Conversation.ConversationType.PRIVATE,friend_rcid,true);
                }else{
                    OperationRong.setConversationNotif(mContext, Conversation.ConversationType.PRIVATE,friend_rcid,false);
                }
            }
        });

        set_top.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same pattern as not_disturb: the new checked state becomes the pin flag for this
                // conversation.
                if (isChecked) {
                    OperationRong.setConversationTop(mContext, Conversation.ConversationType.PRIVATE, friend_rcid, true);
                } else {
                    OperationRong.setConversationTop(mContext, Conversation.ConversationType.PRIVATE, friend_rcid, false);
                }
            }
        });
    }


    /**
     * Sends the server-side contact record id with the Rong target id; the presenter reports back
     * through delFriend.
     */
    private void asyncDeleteContacts(String contactId){
        Map<String,String> map = new HashMap<>();
        map.put("contactId",contactId);
        map.put("friendId",friend_rcid);
        getContactsPresenter.delFriend(map);
    }



    /**
     * This method and the two below are the presenter's view callbacks, mapped onto the base
     * activity's loading dialog and toast.
     */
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
        // Linear scan: if several entries share friend_rcid the last one wins, and if none match
        // other_friend keeps its previous value.
        List<FriendBean.DataBean.ContactsListBean> resultBean = result.getData().getContactsList();
        for(int i=0;i < resultBean.size();i++){
            if(resultBean.get(i).getFriendRecId().equals(friend_rcid)){
                other_friend = resultBean.get(i);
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
        // DataUtils turns the raw response into a map; for example resCode "0" leads to removing
        // the conversation, while "1" shows the server's errorMsg.
        Map<String,String> dataMap = DataUtils.getResultCode(result);
        if (Integer.parseInt(dataMap.get("resCode")) == 0){
            // other_friend's friend id equals friend_rcid, since getContacts_result matched on it.
            RongIM.getInstance().getRongIMClient().removeConversation(Conversation.ConversationType.PRIVATE, other_friend.getFriendRecId(), new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                 // Only a true result shows the toast and closes the screens; false or an error
                 // leaves this screen open with no message.
                 if(aBoolean){
                     showShortToast("删除成功");
                     // The previous activity is finished first, so going back does not return to
                     // the deleted contact.
                     ExitAppUtils.getInstance().getBeforeActivity().finish();
                     finish();
                 }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }else{
            showShortToast(dataMap.get("errorMsg"));
        }
    }
}

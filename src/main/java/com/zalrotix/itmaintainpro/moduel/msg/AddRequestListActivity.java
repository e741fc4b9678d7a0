/*
 * Lists incoming friend requests, lets the user accept one by tapping it, open the sender's
 * profile from the portrait, or delete an entry after a long press and a confirmation dialog. Both
 * the adapter and the presenter callbacks work on the one mList. Accepting triggers a reload of
 * the list once the server reports success.
 */
package com.zalrotix.itmaintainpro.moduel.msg;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalrotix.itmaintainpro.R;
import com.zalrotix.itmaintainpro.base.BaseActivity;
import com.zalrotix.itmaintainpro.contract.msg.GetContactsContract;
import com.zalrotix.itmaintainpro.entity.FriendBean;
import com.zalrotix.itmaintainpro.moduel.me.OtherUserDetailsActivity;
import com.zalrotix.itmaintainpro.moduel.msg.adapter.AddRequestListAdapter;
import com.zalrotix.itmaintainpro.moduel.msg.bean.AddRequestBean;
import com.zalrotix.itmaintainpro.presenter.msg.GetContactsPresenter;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddRequestListActivity extends BaseActivity implements GetContactsContract.View {


    private ListView lv_request;
    /**
     * Backing list shared with the adapter. It is filled only by getContactsNew_result.
     */
    private List<AddRequestBean.DataBean.ContactsnewsListBean> mList;
    private GetContactsPresenter getContactsPresenter;
    private AddRequestListAdapter adapter;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_addrequest_list);
    }

    @Override
    public void initView() {
        setPagTitle("新好友");
        lv_request = findViewById(R.id.lv_request);
        getContactsPresenter = new GetContactsPresenter(this);

    }

    @Override
    public void initData() {
        mList = new ArrayList<>();
        adapter = new AddRequestListAdapter(mContext,mList);
        lv_request.setAdapter(adapter);

        // Initial fetch of pending requests; the result arrives in getContactsNew_result.
        getContactsPresenter.getContactsNew();
    }

    @Override
    public void initListener() {
        adapter.setOnAddClickedLsner(new AddRequestListAdapter.OnAddClickedLsner() {
            @Override
            public void onClicked(int position) {
                // Accepts by the requester's friend id; the outcome is handled in
                // confirmContactsNew_result.
                asyncConfirmContactsNew(mList.get(position).getFriendId());
            }

            @Override
            public void onPortrait(int position) {
                Intent it  = new Intent(mContext, OtherUserDetailsActivity.class);
                it.putExtra("OTHERLOGINID",mList.get(position).getFriendId());
                // Adds an int extra "type" of 1 to the profile intent, which the profile launch in
                // AddFriendActivity does not send.
                it.putExtra("type",1);
                mContext.startActivity(it);
            }
        });
        lv_request.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // The position is captured as final for the dialog callback. It indexes mList when
                // the confirm button is pressed, not when the long press happened.
                dDialog.showDialog("提示", "确定删除该条记录吗？", "取消", "确定", null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deletion uses the entry's contacts id, not the friend id that accepting
                        // uses.
                        asyncDeleteContactsNew(mList.get(position).getContactsId());
                        dDialog.dismissDialog();
                    }
                });
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * 新好友确认接口
     *
     * @param FRIENDID
     */
    private void asyncConfirmContactsNew(String FRIENDID) {
        Map<String, String> map = new HashMap<>();
        map.put("friendId", FRIENDID);
        getContactsPresenter.confirmContactsNew(map);
    }

    /**
     * 删除新好友消息
     *
     * @param CONTACTID
     */
    private void asyncDeleteContactsNew(String CONTACTID) {
        Map<String, String> map = new HashMap<>();
        map.put("contactId", CONTACTID);
        // Sent under the key "contactId".
        getContactsPresenter.delContactsNew(map);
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

    }

    @Override
    public void getContactsNew_result(AddRequestBean result) {
        mList.clear();
        mList.addAll(result.getData().getContactsnewsList());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void confirmContactsNew_result(String result) {
        // DataUtils.getResultCode splits the reply into a map read here by "resCode" and
        // "errorMsg". A code of 0 counts as success; any other value shows the server's message.
        // If "resCode" is missing or not numeric, Integer.parseInt throws NumberFormatException.
        Map<String, String> dataMap = DataUtils.getResultCode(result);
        if (Integer.parseInt(dataMap.get("resCode")) == 0) {
            showShortToast("您已同意对方好友请求！");
            // Reloads so the accepted request's new state comes from the server.
            getContactsPresenter.getContactsNew();
        } else {
            showShortToast(dataMap.get("errorMsg"));
        }
    }

    @Override
    public void delFriend(String result) {

    }
}

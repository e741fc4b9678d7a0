/*
 * Manages contacts and pending friend requests through GetContactsModel. getContacts and
 * getContactsNew parse their responses into FriendBean and AddRequestBean with
 * DataUtils.dataOperate. confirmContactsNew passes the raw string through. delContactsNew and
 * delFriend read resCode and errorMsg through DataUtils.getResultCode. Every method shows progress
 * before the model call and hides it at the start of the callback.
 */
package com.zalrotix.itmaintainpro.presenter.msg;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.msg.GetContactsContract;
import com.zalrotix.itmaintainpro.entity.FriendBean;
import com.zalrotix.itmaintainpro.model.msg.GetContactsModel;
import com.zalrotix.itmaintainpro.moduel.msg.bean.AddRequestBean;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.Map;

public class GetContactsPresenter extends GetContactsContract.Presenter {
    private GetContactsContract.View view;
    private GetContactsModel model = new GetContactsModel();

    public GetContactsPresenter(GetContactsContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getContacts() {
        view.showProgress();
        model.getContacts(new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // The whole friend response is parsed once here and handed to the view as a
                    // single FriendBean.
                    FriendBean friendBean = DataUtils.dataOperate(FriendBean.class, result);
                    view.getContacts_result(friendBean);
                } else {
                    view.showMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }

    @Override
    public void getContactsNew() {
        view.showProgress();
        model.getContactsNew(new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // Pending requests arrive as one AddRequestBean parsed from the response
                    // string.
                    AddRequestBean resultItem = DataUtils.dataOperate(AddRequestBean.class, result);
                    view.getContactsNew_result(resultItem);
                } else {
                    view.showMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }

    @Override
    public void confirmContactsNew(Map<String, String> data) {
        view.showProgress();
        model.confirmContactsNew(data, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // The confirmation result is not parsed here, unlike the two delete calls, so
                    // the view must check the response code itself.
                    view.confirmContactsNew_result(result);
                } else {
                    view.showMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }

    @Override
    public void delContactsNew(Map<String, String> data) {
        view.showProgress();
        model.delContactsNew(data, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // getResultCode turns the response into a map that supplies resCode and
                    // errorMsg. A missing or non-numeric resCode makes Integer.parseInt throw
                    // NumberFormatException inside this callback.
                    Map<String, String> dataMap = DataUtils.getResultCode(result);
                    // Only resCode 0 counts as success. For example, a response with resCode 1
                    // skips the reload and shows that response's errorMsg text.
                    if (Integer.parseInt(dataMap.get("resCode")) == 0) {
                        // After a successful delete the request list is reloaded, which shows
                        // progress again, so the view gets getContactsNew_result and no delete
                        // callback.
                        getContactsNew();
                    } else {
                        view.showMessage(dataMap.get("errorMsg"));
                    }
                } else {
                    view.showMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }

    @Override
    public void delFriend(Map<String, String> data) {
        view.showProgress();
        model.delFriend(data, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    Map<String, String> dataMap = DataUtils.getResultCode(result);
                    // Same resCode rule as delContactsNew. Code 0 passes the unparsed result to
                    // view.delFriend, and any other code shows errorMsg. No reload follows on
                    // either path.
                    if (Integer.parseInt(dataMap.get("resCode")) == 0) {
                        view.delFriend(result);
                    } else {
                        view.showMessage(dataMap.get("errorMsg"));
                    }
                } else {
                    view.showMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }
}

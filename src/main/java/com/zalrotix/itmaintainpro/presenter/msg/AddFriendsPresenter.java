/*
 * Sends a friend request. addFriend shows progress and passes the map to AddFriendsModel. In the
 * callback it hides progress and forwards the raw result string, or shows a fixed failure message
 * when the result is null.
 */
package com.zalrotix.itmaintainpro.presenter.msg;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.msg.AddFriendsContract;
import com.zalrotix.itmaintainpro.model.msg.AddFriendsModel;

import java.util.Map;

public class AddFriendsPresenter extends AddFriendsContract.Presenter {
    private AddFriendsContract.View view;
    private AddFriendsModel model = new AddFriendsModel();

    public AddFriendsPresenter(AddFriendsContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void addFriend(Map<String, String> dataMap) {
        view.showProgress();
        model.addFriend(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                // Progress is hidden before the null check, so it closes on both success and
                // failure.
                view.dissProgress();
                if (result != null) {
                    // The response is not parsed here, so the view decides whether the request
                    // succeeded.
                    view.addFriend_result(result);
                } else {
                    view.showMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }
}

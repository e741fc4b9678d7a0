/*
 * Loads the friend list. getFriend shows progress and asks GetFriendListModel for data. In the
 * callback it hides progress, then parses a non-null response into a FriendBean via
 * DataUtils.dataOperate and passes it to getFriend_result. A null response shows a fixed failure
 * message instead.
 */
package com.zalrotix.itmaintainpro.presenter.msg;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.msg.GetFriendListContract;
import com.zalrotix.itmaintainpro.entity.FriendBean;
import com.zalrotix.itmaintainpro.model.msg.GetFriendListModel;
import com.zalrotix.itmaintainpro.utils.DataUtils;

public class GetFriendListPresenter extends GetFriendListContract.Presenter {
    private GetFriendListContract.View view;
    private GetFriendListModel model = new GetFriendListModel();

    public GetFriendListPresenter(GetFriendListContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getFriend() {
        view.showProgress();
        // getFriend takes no arguments, so nothing from the view shapes this request.
        model.getFriend(new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                // Progress is dismissed first so the indicator closes on both branches.
                view.dissProgress();
                if (result != null) {
                    // Parsed into FriendBean as in GetContactsPresenter.getContacts.
                    FriendBean friendBean = DataUtils.dataOperate(FriendBean.class, result);
                    view.getFriend_result(friendBean);
                } else {
                    view.showMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }
}

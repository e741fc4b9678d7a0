/*
 * Fetches people lists for a view through GetInterestedModel. getInterestedList takes no input,
 * while getFindFriend forwards a caller-supplied map. Both responses are parsed with
 * DataUtils.dataOperate into the same GetInterested type, so both view callbacks receive the same
 * type. Both show a fixed failure message when the result is null.
 */
package com.zalrotix.itmaintainpro.presenter.msg;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.msg.GetInterestedContract;
import com.zalrotix.itmaintainpro.entity.GetInterested;
import com.zalrotix.itmaintainpro.model.msg.GetInterestedModel;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.Map;

public class GetInterestedPresenter extends GetInterestedContract.Presenter {
    private GetInterestedContract.View view;
    private GetInterestedModel model = new GetInterestedModel();

    public GetInterestedPresenter(GetInterestedContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getInterestedList() {
        view.showProgress();
        model.getInterestedList(new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // The parsed object goes to getInterestedList_result, and a null response
                    // never reaches the parser.
                    GetInterested getInterested = DataUtils.dataOperate(GetInterested.class, result);
                    view.getInterestedList_result(getInterested);
                } else {
                    view.showMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }

    @Override
    public void getFindFriend(Map<String, String> dataMap) {
        view.showProgress();
        // The map goes to the model as given, and the presenter does not check its contents.
        model.getFindFriend(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // This response is parsed exactly as in getInterestedList but delivered to
                    // getFindFriend_result, so the two lists differ only in which view method
                    // receives them.
                    GetInterested getInterested = DataUtils.dataOperate(GetInterested.class, result);
                    view.getFindFriend_result(getInterested);
                } else {
                    view.showMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }
}

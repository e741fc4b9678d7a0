/*
 * Handles signing and loading the user's info for the my page, and both calls take a caller-built
 * request map. signing forwards the raw response string, while getMyInfo converts it through
 * DataUtils.dataOperate with MyInfo as the target class. Each shows progress before the model call
 * and hides it at the start of the callback. When the result is null, each shows a fixed
 * network-failure message.
 */
package com.zalrotix.itmaintainpro.presenter.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.MyContract;
import com.zalrotix.itmaintainpro.entity.MyInfo;
import com.zalrotix.itmaintainpro.model.my.MyModel;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.Map;

public class MyPresenter extends MyContract.Presenter {

    private MyContract.View view;
    private MyModel model = new MyModel();

    public MyPresenter(MyContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void signing(Map<String, String> dataMap) {
        view.showProgress();
        model.signing(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                // Only null counts as failure; the content of the string is left for the view to
                // interpret.
                if (result != null) {
                    view.signing_result(result);
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void getMyInfo(Map<String, String> dataMap) {
        view.showProgress();
        model.getMyInfo(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    view.getMyInfo_result(DataUtils.dataOperate(MyInfo.class, result));
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}

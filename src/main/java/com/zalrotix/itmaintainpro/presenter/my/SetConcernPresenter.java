/*
 * Sends a concern setting built from a caller-supplied map and passes the raw response string to
 * the view's setConcern. Progress is shown around the request and hidden before the result is
 * checked.
 */
package com.zalrotix.itmaintainpro.presenter.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.SetConcernContract;
import com.zalrotix.itmaintainpro.model.my.SetConcernModel;

import java.util.Map;

public class SetConcernPresenter extends SetConcernContract.Presenter {

    private SetConcernContract.View view;
    private SetConcernModel model = new SetConcernModel();

    public SetConcernPresenter(SetConcernContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void setConcern(Map<String, String> dataMap) {
        view.showProgress();
        model.setConcern(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                // A null result means the request failed, so the view is told through the fixed
                // message rather than through setConcern.
                if (result != null) {
                    view.setConcern(result);
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}

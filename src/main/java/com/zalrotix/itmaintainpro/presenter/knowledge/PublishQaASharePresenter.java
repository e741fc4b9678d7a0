/*
 * Submits a publish form map through the model and reports the reply to the view. Progress is
 * shown before the request and dismissed first in the callback. A non-null reply goes to the view
 * as the raw string, and a null reply shows the network-failure message.
 */
package com.zalrotix.itmaintainpro.presenter.knowledge;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.knowledge.PublishQaAShareContract;
import com.zalrotix.itmaintainpro.model.knowledge.PublishQaAShareModel;

import java.util.Map;

public class PublishQaASharePresenter extends PublishQaAShareContract.Presenter {
    private PublishQaAShareModel model;
    private PublishQaAShareContract.View view;

    public PublishQaASharePresenter(PublishQaAShareContract.View view) {
        model = new PublishQaAShareModel();
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void publishQaAShare(Map<String, String> dataMap) {
        view.showProgress();
        model.publishQaAShare(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    // No parsing or success check happens here; the view gets the reply text
                    // exactly as returned.
                    view.publishQaAShare_result(result);
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}

/*
 * Passes a thumb-up request from a view to ThumbUpModel. thumbUp shows progress and hands the map
 * to the model. In the model's callback it hides progress, then forwards the result string
 * unparsed, or shows a fixed failure message when the result is null.
 */
package com.zalrotix.itmaintainpro.presenter.knowledge;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.knowledge.ThumbUpContract;
import com.zalrotix.itmaintainpro.model.knowledge.ThumbUpModel;

import java.util.Map;

public class ThumbUpPresenter extends ThumbUpContract.Presenter {
    private ThumbUpContract.View view;
    private ThumbUpModel model = new ThumbUpModel();

    public ThumbUpPresenter(ThumbUpContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void thumbUp(Map<String, String> dataMap) {
        view.showProgress();
        model.thumbUp(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                // Progress is dismissed before the null check, so the indicator closes on both
                // branches.
                view.dissProgress();
                // Only a null result counts as failure here. Any non-null string goes to
                // thumbUp_result unparsed, and the view must read it.
                if (result != null) {
                    view.thumbUp_result(result);
                } else {
                    view.showMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }
}

/*
 * Wraps one label-update call. updateMyLabel shows progress and delegates to UpdateableModel. The
 * callback then hides progress before branching on whether a result arrived.
 */
package com.zalrotix.itmaintainpro.presenter.knowledge;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.knowledge.UpdateableContract;
import com.zalrotix.itmaintainpro.model.knowledge.UpdateableModel;

import java.util.Map;

/**
 * Forwards updateMyLabel requests to UpdateableModel and hands the raw result string to the view
 * without parsing it.
 */
public class UpdateablePresenter extends UpdateableContract.Presenter {
    private UpdateableContract.View view;
    private UpdateableModel model = new UpdateableModel();

    public UpdateablePresenter(UpdateableContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void updateMyLabel(Map<String, String> dataMap) {
        view.showProgress();
        model.updateMyLabel(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                // Null is treated as a failed request, and the view then gets a fixed failure
                // message instead of updateMyLabel_result.
                if (result != null) {
                    view.updateMyLabel_result(result);
                } else {
                    view.showMessage("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5\uff01");
                }
            }
        });
    }
}

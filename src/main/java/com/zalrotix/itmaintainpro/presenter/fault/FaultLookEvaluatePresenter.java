/*
 * Fetches the satisfaction evaluation of one fault record by id and passes its data to the view.
 * The constructor creates the model itself, so the view is the only dependency passed in. The
 * progress indicator is shown before the request and dismissed first in the callback, so it clears
 * on every outcome. A null result gets the network-failure message, and a reply whose success flag
 * is false gets an evaluation-load failure message.
 */
package com.zalrotix.itmaintainpro.presenter.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultLookEvaluateContract;
import com.zalrotix.itmaintainpro.model.fault.FaultLookEvaluateModel;
import com.zalrotix.itmaintainpro.moduel.fault.bean.SATISFACTIONBean;

public class FaultLookEvaluatePresenter extends FaultLookEvaluateContract.Presenter {
    private FaultLookEvaluateModel model;
    private FaultLookEvaluateContract.View view;

    public FaultLookEvaluatePresenter(FaultLookEvaluateContract.View view) {
        model = new FaultLookEvaluateModel();
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getEvaluationList(String id) {
        view.showProgress();
        model.getEvaluationList(id, new BaseDataResult<SATISFACTIONBean>() {
            @Override
            public void resultListener(SATISFACTIONBean result) {
                view.dissProgress();

                // A null result is kept apart from a reply that arrived but reports failure, and
                // each gets its own message.
                if (result != null) {
                    if (result.isSuccess()) {
                        // Only the bean's data payload reaches the view, not the success flag
                        // around it.
                        view.get_EvaluationList(result.getData());
                    } else {
                        view.showMessage("评价数据请求失败！");
                    }
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}

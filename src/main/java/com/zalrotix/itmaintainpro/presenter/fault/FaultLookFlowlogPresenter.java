/*
 * Fetches the flow log of one fault record by id and hands its entries to the view. Progress is
 * shown before the model call and dismissed first in the callback, so the indicator clears whether
 * the reply is null, unsuccessful or successful. A null reply gets the network-failure message and
 * an unsuccessful one a flow-list failure message.
 */
package com.zalrotix.itmaintainpro.presenter.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultLookFlowlogContract;
import com.zalrotix.itmaintainpro.entity.FaultLookFlowlog;
import com.zalrotix.itmaintainpro.model.fault.FaultLookFlowlogModel;

public class FaultLookFlowlogPresenter extends FaultLookFlowlogContract.Presenter {
    private FaultLookFlowlogModel model;
    private FaultLookFlowlogContract.View view;

    public FaultLookFlowlogPresenter(FaultLookFlowlogContract.View view) {
        model = new FaultLookFlowlogModel();
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void get_FaultFlowlog(String id) {
        view.showProgress();
        model.get_FaultFlowlog(id, new BaseDataResult<FaultLookFlowlog>() {
            @Override
            public void resultListener(FaultLookFlowlog result) {
                view.dissProgress();

                if (result != null) {
                    if (result.isSuccess()) {
                        // A successful reply must carry a page, because getPage() is dereferenced
                        // with no null check; only the page's datas list goes to the view.
                        view.get_FaultFlowlog(result.getPage().getDatas());
                    } else {
                        view.showMessage("故障流转列表数据请求失败！");
                    }
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}

/*
 * Loads one page of the fault work list for a status filter and reports the entries together with
 * the total page count. Unlike the detail presenters, it shows no progress indicator. The view it
 * takes and the model it builds come from the FaultEng contract and model, so callers must pass a
 * FaultEngContract.View.
 */
package com.zalrotix.itmaintainpro.presenter.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultEngContract;
import com.zalrotix.itmaintainpro.contract.fault.FaultOtherContract;
import com.zalrotix.itmaintainpro.entity.FaultEntity;
import com.zalrotix.itmaintainpro.model.fault.FaultEngModel;

public class FaultOtherPresenter extends FaultOtherContract.Presenter {
    private FaultEngModel model;
    private FaultEngContract.View view;

    public FaultOtherPresenter(FaultEngContract.View view) {
        model = new FaultEngModel();
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void get_WorkList(int status, final int PAGE_NUM) {
        model.get_WorkList(status, PAGE_NUM, new BaseDataResult<FaultEntity>() {
            @Override
            public void resultListener(FaultEntity result) {
                if (result != null) {
                    if (result.isSuccess()) {
                        // Ceiling division of records by page size: 25 records with pageSize 10
                        // gives 24/10+1 = 3 pages. 0 records gives -1/10+1 = 1, because Java
                        // integer division truncates toward zero. A pageSize of 0 throws
                        // ArithmeticException.
                        int page_num = (result.getPage().getTotalRecord() - 1) / result.getPage().getPageSize() + 1;
                        view.get_WorkList(result.getPage().getDatas(), page_num);
                    } else {
                        view.showMessage("故障列表数据请求失败！");
                        // After the message the view is still called, with a null list and 0
                        // pages, so it must accept null here. A null result skips this call and
                        // only shows the message.
                        view.get_WorkList(null, 0);
                    }
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}

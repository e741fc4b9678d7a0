/*
 * Serves the teacher-side fault screens: a work list paged by status, and a reminder action on one
 * fault. The work-list call shows no progress indicator and reports the entries with a computed
 * page count. The reminder call shows progress, parses a JSON reply for a boolean success field,
 * shows a success or failure message and then passes the outcome to the view. A null reply on
 * either path only shows the network-failure message.
 */
package com.zalrotix.itmaintainpro.presenter.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultTeacherContract;
import com.zalrotix.itmaintainpro.entity.FaultEntity;
import com.zalrotix.itmaintainpro.model.fault.FaultTeacherModel;

import org.json.JSONException;
import org.json.JSONObject;

public class FaultTeacherPresenter extends FaultTeacherContract.Presenter {
    private FaultTeacherModel model;
    private FaultTeacherContract.View view;

    public FaultTeacherPresenter(FaultTeacherContract.View view) {
        model = new FaultTeacherModel();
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
                        // The same ceiling division as in the other work-list presenter: 41
                        // records with pageSize 20 gives 40/20+1 = 3 pages. 0 records still yields
                        // 1, and a pageSize of 0 throws ArithmeticException.
                        int page_num = (result.getPage().getTotalRecord() - 1) / result.getPage().getPageSize() + 1;
                        view.get_WorkList(result.getPage().getDatas(), page_num);
                    } else {
                        view.showMessage("故障列表数据请求失败！");
                        // The failure path still calls the view, with a null list and 0 pages, so
                        // the view must accept null here.
                        view.get_WorkList(null, 0);
                    }
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void remaindFault(String id) {
        view.showProgress();
        model.remaindFault(id, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();

                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getBoolean throws JSONException when success is missing or not a
                        // boolean.
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            view.showMessage("提醒成功！");
                        } else {
                            view.showMessage("提醒失败！");
                        }
                        // Called for both outcomes, after the message, so the view gets the result
                        // even when the reminder failed.
                        view.remaindFault(success);
                    } catch (JSONException e) {
                        // On a parse failure the stack trace is printed, and the view receives
                        // neither a message nor a remaindFault call.
                        e.printStackTrace();
                    }
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}

/*
 * Submits a satisfaction evaluation for a completed fault. The data map goes to
 * FaultDoneEvaluateModel, and progress is dismissed in the callback. The JSON reply's "success"
 * boolean selects a success or failure message and is then forwarded to view.saveSatis.
 */
package com.zalrotix.itmaintainpro.presenter.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultDoneEvaluateContract;
import com.zalrotix.itmaintainpro.model.fault.FaultDoneEvaluateModel;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaultDoneEvaluatePresenter extends FaultDoneEvaluateContract.Presenter {
    private FaultDoneEvaluateContract.View view;
    private FaultDoneEvaluateModel model = new FaultDoneEvaluateModel();

    public FaultDoneEvaluatePresenter(FaultDoneEvaluateContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void saveSatis(Map<String, String> data) {
        view.showProgress();
        model.saveSatis(data, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                // A null result means the model delivered nothing, which is shown as a network
                // failure.
                if (result != null) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        boolean flag = obj.getBoolean("success");
                        if (flag) {
                            view.showMessage("评价成功！");
                        } else {
                            view.showMessage("评价失败！");
                        }
                        view.saveSatis(flag);
                    } catch (JSONException e) {
                        // A parse failure here only logs the stack trace: no message is shown and
                        // saveSatis is not called.
                        e.printStackTrace();
                    }
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}

/*
 * Adds and edits a machine from caller-built maps and reports the server's verdict. Unlike the
 * null-checking presenters, both callbacks parse the response as a JSON object. They show its
 * message field to the user first, then pass its success flag to the view.
 */
package com.zalrotix.itmaintainpro.presenter.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.MyMachineAddContract;
import com.zalrotix.itmaintainpro.model.my.MyMachineAddModel;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMachineAddPresenter extends MyMachineAddContract.Presenter {

    private MyMachineAddContract.View view;
    private MyMachineAddModel model=new MyMachineAddModel();

    public MyMachineAddPresenter(MyMachineAddContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void add_Machine(Map<String, String> dataMap) {
        view.showProgress();
        model.add_Machine(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                // If parsing or either field lookup throws JSONException, the stack trace is
                // printed and the view receives no result. If only the success lookup fails, the
                // message has already been shown and stays shown.
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    view.showMessage(jsonObject.getString("message"));
                    view.add_MachineResult(jsonObject.getBoolean("success"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void edi_Machine(Map<String, String> dataMap) {
        view.showProgress();
        model.edi_Machine(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                // Same parsing as add_Machine, but the success flag goes to edi_MachineResult.
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    view.showMessage(jsonObject.getString("message"));
                    view.edi_MachineResult(jsonObject.getBoolean("success"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

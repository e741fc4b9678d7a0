/*
 * Runs the fault-handling screen: loading an order's details, submitting the handling form, and
 * uploading an image. Each call shows progress, dismisses it in the model callback, and turns a
 * null result into a network-failure message. Details come back as FaultDetails and are checked
 * with isSuccess. The handling reply is JSON whose "success" flag and "message" text both go to
 * the view. The upload reply is JSON read for a "flag" boolean and a "path" string.
 */
package com.zalrotix.itmaintainpro.presenter.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultHandleContract;
import com.zalrotix.itmaintainpro.entity.FaultDetails;
import com.zalrotix.itmaintainpro.model.fault.FaultHandleModel;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaultHandlePresenter extends FaultHandleContract.Presenter {
    private FaultHandleContract.View view;
    private FaultHandleModel model = new FaultHandleModel();

    public FaultHandlePresenter(FaultHandleContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void get_workDetails(String order) {
        view.showProgress();
        // The order value is passed to the model as the id for the detail lookup.
        model.get_FaultDetails(order, new BaseDataResult<FaultDetails>() {
            @Override
            public void resultListener(FaultDetails result) {
                view.dissProgress();

                if (result != null) {
                    if (result.isSuccess()) {
                        view.get_FaultDetails(result.getData());
                    } else {
                        view.showMessage("故障详情数据请求失败！");
                    }
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void handle_work(Map<String, String> dataMap) {
        view.showProgress();
        model.handle_work(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();

                if (result != null) {
                    JSONObject obj;
                    try {
                        obj = new JSONObject(result);
                        boolean flag = obj.getBoolean("success");
                        // The view receives the flag before the server's message is read, so a
                        // missing "message" throws only after the flag has been delivered.
                        view.handle_work(flag);
                        view.showMessage(obj.getString("message"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }

    @Override
    public void add_img(String filePath, String urlType) {
        view.showProgress();
        model.add_img(filePath, urlType, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();

                if (result != null) {
                    JSONObject obj;
                    try {
                        obj = new JSONObject(result);
                        boolean flag = obj.getBoolean("flag");
                        // A false flag, like a parse error, gives the view nothing: no path and no
                        // message.
                        if (flag) {
                            view.add_imgResult(obj.getString("path"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}

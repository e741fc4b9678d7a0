/*
 * Drives the fault detail screen through three model calls: loading a fault's details, responding
 * to the work order, and sending a reminder. Each call wraps the request in showProgress and
 * dissProgress and treats a null callback result as a network failure. Details arrive as a
 * FaultDetails object, whose success flag decides between passing its data to the view and showing
 * an error text. The two action calls receive JSON strings and read a boolean "success" field.
 * They show a matching message and report the flag to the view.
 */
package com.zalrotix.itmaintainpro.presenter.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultDetailsContract;
import com.zalrotix.itmaintainpro.entity.FaultDetails;
import com.zalrotix.itmaintainpro.model.fault.FaultDetailsModel;

import org.json.JSONException;
import org.json.JSONObject;

public class FaultDetailsPresenter extends FaultDetailsContract.Presenter {
    private FaultDetailsContract.View view;
    private FaultDetailsModel model = new FaultDetailsModel();
    
    public FaultDetailsPresenter(FaultDetailsContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void get_FaultDetails(String id) {
        view.showProgress();
        model.get_FaultDetails(id, new BaseDataResult<FaultDetails>() {
            @Override
            public void resultListener(FaultDetails result) {
                view.dissProgress();

                if (result != null) {
                    // There are two failure levels: null means no response arrived, while
                    // isSuccess false means the server answered but rejected the request.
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
    public void work_Reponse(String id) {
        view.showProgress();
        model.work_Reponse(id, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();

                if (result != null) {
                    try {
                        JSONObject obj = new JSONObject(result);
                        // getBoolean throws JSONException when "success" is missing or not a
                        // boolean or "true"/"false" string, and that lands in the catch below.
                        boolean flag = obj.getBoolean("success");
                        if (flag) {
                            view.showMessage("操作成功！");
                        } else {
                            view.showMessage("操作失败！");
                        }
                        view.work_Reponse(flag);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // On a parse failure the user sees a failure text, but work_Reponse is not
                        // called, so the view receives no flag.
                        view.showMessage("操作失败！");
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
                if(result!=null){
                    try {
                        JSONObject obj = new JSONObject(result);
                        boolean flag = obj.getBoolean("success");
                        if (flag) {
                            view.showMessage("提醒成功！");
                        } else {
                            view.showMessage("提醒失败！");
                        }
                        view.remaindFault(flag);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // As with work_Reponse, a parse failure shows a message but does not call
                        // remaindFault on the view.
                        view.showMessage("提醒失败！");
                    }
                }else{
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}

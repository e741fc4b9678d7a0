/*
 * Publishes a new fault report and uploads images for it, each through its own model call. Both
 * methods show progress before the request and dismiss it first in the callback. add_fault passes
 * the server's raw reply string straight to the view and leaves any parsing to it. add_img parses
 * the reply here as JSON and forwards only the uploaded file's path. A null reply from either call
 * gets the network-failure message.
 */
package com.zalrotix.itmaintainpro.presenter.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.fault.FaultPublisContract;
import com.zalrotix.itmaintainpro.model.fault.FaultPublisModel;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FaultPublisPresenter extends FaultPublisContract.Presenter {
    private FaultPublisModel model;
    private FaultPublisContract.View view;

    public FaultPublisPresenter(FaultPublisContract.View view) {
        model = new FaultPublisModel();
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void add_fault(Map<String, String> data) {
        view.showProgress();
        model.add_fault(data, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();

                if (result != null) {
                    view.add_faultResult(result);
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }


    @Override
    public void add_img(String filePath,String urlType) {
        view.showProgress();
        model.add_img(filePath,urlType, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // getBoolean throws JSONException if flag is missing or not a boolean,
                        // which sends control to the catch below.
                        boolean flag=jsonObject.getBoolean("flag");
                        // A false flag, or a body that fails to parse, shows a failure message.
                        if(flag){
                            // getString("path") also throws when the key is absent, so a true flag
                            // without a path still ends in the failure message.
                            view.add_imgResult(jsonObject.getString("path"));
                        }else{
                            view.showMessage("图片上传失败！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        view.showMessage("图片上传失败！");
                    }
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}

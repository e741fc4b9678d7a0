/*
 * Uploads an image for the add-image screen. It shows progress, passes the file path and type to
 * AddImageModel, then hides progress in the callback. The raw string result goes to the view, or a
 * network-failure message is shown when the result is null.
 */
package com.zalrotix.itmaintainpro.presenter;

import android.content.Context;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.AddImageContract;
import com.zalrotix.itmaintainpro.model.AddImageModel;

public class AddImagePresenter extends AddImageContract.Presenter {
    private AddImageContract.View view;
    private AddImageModel model = new AddImageModel();
    private Context mContext;
    
    public AddImagePresenter(AddImageContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void add_image(String filePath, String urlType) {
        view.showProgress();
        model.add_image(filePath, urlType, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                // Progress is dismissed before this check, so it closes on both the success and
                // the failure path.
                if(result!=null){
                    view.add_image_result(result);
                }else{
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}

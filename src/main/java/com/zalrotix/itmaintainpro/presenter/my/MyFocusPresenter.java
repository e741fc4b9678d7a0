/*
 * Loads the focus data for a caller-built request map and hands the raw response string to the
 * view. Progress is shown before the model call and hidden in the callback before the result is
 * checked, so a failed request still clears it.
 */
package com.zalrotix.itmaintainpro.presenter.my;

import android.content.Context;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.MyFocusContract;
import com.zalrotix.itmaintainpro.model.my.MyFocusModel;

import java.util.Map;

public class MyFocusPresenter extends MyFocusContract.Presenter {

    private MyFocusContract.View view;
    private MyFocusModel model = new MyFocusModel();
    private Context mContext;

    public MyFocusPresenter(MyFocusContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getFocus(Map<String, String> dataMap) {
        view.showProgress();
        model.getFocus(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                // Null signals a failed request and yields the fixed network-failure message.
                if (result != null) {
                    view.getFocus_result(result);
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}

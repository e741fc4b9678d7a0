/*
 * Fetches data for a request described by a caller-supplied map and forwards the raw response
 * string to the view. Progress spans the request: it is shown before the model call and hidden at
 * the start of the callback, before the null check.
 */
package com.zalrotix.itmaintainpro.presenter.my;

import android.content.Context;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.GetConcerInfoContract;
import com.zalrotix.itmaintainpro.model.my.GetConcerInfoModel;

import java.util.Map;

public class GetConcerInfoPresenter extends GetConcerInfoContract.Presenter {

    private GetConcerInfoContract.View view;
    private GetConcerInfoModel model = new GetConcerInfoModel();
    private Context mContext;

    public GetConcerInfoPresenter(GetConcerInfoContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void getConcerInfo(Map<String, String> dataMap) {
        view.showProgress();
        model.getConcerInfo(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                // A null result is treated as a network failure and only produces the fixed
                // message.
                if (result != null) {
                    view.getConcerInfo_result(result);
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}

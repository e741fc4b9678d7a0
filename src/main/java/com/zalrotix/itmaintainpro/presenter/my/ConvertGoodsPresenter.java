/*
 * Sends a goods-conversion request built from a caller-supplied map and reports the raw response
 * string to the view. Progress is shown before the model call and hidden first thing in the
 * callback, so it is cleared on success and on failure.
 */
package com.zalrotix.itmaintainpro.presenter.my;

import android.content.Context;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.ConvertGoodsContract;
import com.zalrotix.itmaintainpro.model.my.ConvertGoodsModel;

import java.util.Map;

public class ConvertGoodsPresenter extends ConvertGoodsContract.Presenter {

    private ConvertGoodsContract.View view;
    private ConvertGoodsModel model = new ConvertGoodsModel();
    private Context mContext;

    public ConvertGoodsPresenter(ConvertGoodsContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void convertGood(Map<String, String> dataMap) {
        view.showProgress();
        model.convertGood(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String result) {
                view.dissProgress();
                // Null means the request failed; a non-null string is passed through without any
                // parsing.
                if (result != null) {
                    view.convertGood_result(result);
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}

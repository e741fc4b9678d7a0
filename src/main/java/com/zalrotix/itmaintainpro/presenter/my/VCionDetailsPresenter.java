/*
 * Loads a user's coin detail records through VCionDetailsModel and delivers them to the view.
 * getVCionDetails shows progress, forwards the request map unchanged, and reacts in the model's
 * callback. There it hides progress before any other step. A non-null response is converted into
 * VCoinAnswer objects by DataUtils and passed on; a null one becomes an error message.
 */
package com.zalrotix.itmaintainpro.presenter.my;

import android.content.Context;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.VCionDetailsContract;
import com.zalrotix.itmaintainpro.model.my.VCionDetailsModel;
import com.zalrotix.itmaintainpro.moduel.me.bean.VCoinAnswer;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.util.Map;

public class VCionDetailsPresenter extends VCionDetailsContract.Presenter {
    private VCionDetailsContract.View view;
    /**
     * Created with the presenter, so each presenter talks to its own model instance.
     */
    private VCionDetailsModel model = new VCionDetailsModel();
    private Context mContext;

    public VCionDetailsPresenter(VCionDetailsContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void getVCionDetails(Map<String, String> dataMap) {
        view.showProgress();
        // Asynchronous: the view's result method is called later from the callback, not from this
        // method.
        model.getVCionDetails(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String jsonString) {
                // Progress is dismissed on both branches so the indicator never stays up after a
                // reply.
                view.dissProgress();
                if (jsonString != null) {
                    // Parsing runs only for a non-null body; whatever DataUtils.dataOperate
                    // returns is handed straight to the view.
                    view.getVCionDetails_result(DataUtils.dataOperate(VCoinAnswer.class, jsonString));
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}

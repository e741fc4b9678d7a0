/*
 * Sends user feedback through SuggestionModel and reports the outcome to the view. addFeedBack
 * shows a progress indicator, passes the map on unchanged, and in the callback always hides the
 * progress first. It then either hands the raw response string to the view or shows a failure
 * message when the response is null.
 */
package com.zalrotix.itmaintainpro.presenter.my;

import android.content.Context;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.SuggestionContract;
import com.zalrotix.itmaintainpro.model.my.SuggestionModel;

import java.util.Map;

/**
 * 项目功能描述：Presenter
 */

public class SuggestionPresenter extends SuggestionContract.Presenter {
    /**
     * Set once by the constructor; every callback writes back to it.
     */
    private SuggestionContract.View view;
    private SuggestionModel model = new SuggestionModel();
    private Context mContext;

    public SuggestionPresenter(SuggestionContract.View view) {
        this.view = view;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void addFeedBack(Map<String, String> dataMap) {
        view.showProgress();
        // The reply comes back through the callback, so addFeedBack returns before the result is
        // known.
        model.addFeedBack(dataMap, new BaseDataResult<String>() {
            @Override
            public void resultListener(String jsonString) {
                view.dissProgress();
                // A null string is the model's failure signal; the text is passed on unparsed.
                if (jsonString != null) {
                    view.addFeedBack_result(jsonString);
                } else {
                    view.showMessage("网络请求失败，请稍后再试！");
                }
            }
        });
    }
}

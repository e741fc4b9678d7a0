/*
 * Declares a feedback submission across the three roles. The Presenter takes a String-to-String
 * parameter map, the Model takes the same map plus a BaseDataResult callback of String, and the
 * View receives the outcome as a String.
 */
package com.zalrotix.itmaintainpro.contract.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;

import java.util.Map;

public interface SuggestionContract {
    interface View extends BaseView {

        /**
         * 提交意见反馈意见
         */
        void addFeedBack_result(String result);

    }

    interface Model extends BaseModel {

        /**
         * 提交意见反馈意见
         */
        void addFeedBack(Map<String, String> params, BaseDataResult<String> result);

    }

    abstract class Presenter extends BasePresenter {
        /**
         * 提交意见反馈意见
         */
        public abstract void addFeedBack(Map<String, String> params);
    }
}

/*
 * Declares the Model, View and Presenter roles for four requests: adding, editing and deleting an
 * answer-style entry, and fetching a comment's details. A Presenter method takes a
 * String-to-String parameter map. The matching Model method takes that map plus a BaseDataResult
 * listener that receives the reply as a String. The View has one _result callback for each
 * request.
 */
package com.zalrotix.itmaintainpro.contract.knowledge;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.COMMENTSBean;

import java.util.Map;

public interface AnswerPublishContract {
    interface Model extends BaseModel {
        void addAnswerPublish(Map<String, String> params, BaseDataResult<String> listener);

        void edtAnswerPublish(Map<String, String> params, BaseDataResult<String> listener);

        void delCom(Map<String, String> params, BaseDataResult<String> listener);

        void getCommentsDetails(Map<String, String> params, BaseDataResult<String> listener);
    }

    interface View extends BaseView {
        void addAnswerPublish_result(String result);

        void edtAnswerPublish_result(String result);

        void delCom_result(String result);

        /**
         * This is the only callback here that carries a bean: getCommentsDetails reaches the View
         * as a COMMENTSBean, while the add, edit and delete callbacks receive a plain String.
         */
        void getCommentsDetails_result(COMMENTSBean result);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void addAnswerPublish(Map<String, String> params);

        public abstract void edtAnswerPublish(Map<String, String> params);

        public abstract void delCom(Map<String, String> params);

        public abstract void getCommentsDetails(Map<String, String> params);

    }
}

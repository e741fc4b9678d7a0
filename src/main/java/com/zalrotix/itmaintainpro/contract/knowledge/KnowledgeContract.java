/*
 * Declares the roles for loading two kinds of knowledge list and the user's labels. Presenter
 * calls mirror the Model calls, minus the BaseDataResult listener through which the Model reports
 * each reply as a String. The View receives each reply as a typed bean.
 */
package com.zalrotix.itmaintainpro.contract.knowledge;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.entity.KnowledgeListBean;
import com.zalrotix.itmaintainpro.moduel.knowledge.bean.LabelBean;

import java.util.Map;

public interface KnowledgeContract {
    interface Model extends BaseModel {

        void getKnowledgeForAnswerList(Map<String, String> params, BaseDataResult<String> listener);

        void getKnowledgeForShareList(Map<String, String> params, BaseDataResult<String> listener);

        /**
         * Unlike the two list requests, getMyLabel takes no parameter map, so its Presenter
         * counterpart is called with no arguments.
         */
        void getMyLabel(BaseDataResult<String> listener);
    }

    interface View extends BaseView {
        /**
         * Both list requests deliver the same KnowledgeListBean type, so a View can tell an answer
         * list from a share list only by which callback is invoked.
         */
        void getKnowledgeForAnswerList_result(KnowledgeListBean result);

        void getKnowledgeForShareList_result(KnowledgeListBean result);

        void getMyLabel_result(LabelBean result);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getKnowledgeForAnswerList(Map<String, String> params);

        public abstract void getKnowledgeForShareList(Map<String, String> params);

        public abstract void getMyLabel();



    }
}

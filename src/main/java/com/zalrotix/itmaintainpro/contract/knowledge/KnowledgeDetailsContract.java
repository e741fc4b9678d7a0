/*
 * Declares the roles for a knowledge detail screen: deleting an entry or a comment, loading
 * question or share details, and bumping a browse count. Each Presenter method takes a parameter
 * map and matches a Model method, which also takes a BaseDataResult listener for the String reply.
 * The View receives either a String or a details bean.
 */
package com.zalrotix.itmaintainpro.contract.knowledge;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.entity.KnowledgeDetailsBean;
import com.zalrotix.itmaintainpro.entity.ShareDetailsBean;

import java.util.Map;

/**
 * Descriptions: 知识库详情 contract
 */
public interface KnowledgeDetailsContract {
    interface Model extends BaseModel {
        void delQa(Map<String, String> params, BaseDataResult<String> listener);

        void delCom(Map<String, String> params, BaseDataResult<String> listener);

        void getKnowledgeDetails(Map<String, String> params, BaseDataResult<String> listener);

        void getShareDetails(Map<String, String> params, BaseDataResult<String> listener);

        /**
         * The View defines no callback for updateBrowserNum, so its reply goes only to the
         * listener passed here.
         */
        void updateBrowserNum(Map<String, String> params, BaseDataResult<String> listener);
    }

    interface View extends BaseView {
        void delQa_result(String result);

        void delCom_result(String result);

        void getKnowledgeDetails_result(KnowledgeDetailsBean result);

        /**
         * getShareDetails pairs with this getShare_result callback rather than a
         * getShareDetails_result, and it delivers a ShareDetailsBean.
         */
        void getShare_result(ShareDetailsBean result);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void delQa(Map<String, String> params);

        public abstract void delCom(Map<String, String> params);

        public abstract void getKnowledgeDetails(Map<String, String> params);

        public abstract void getShareDetails(Map<String, String> params);

        public abstract void updateBrowserNum(Map<String, String> params);

    }
}

/*
 * Declares the roles for choosing a regional service provider: loading parent areas, then an
 * introduction for a chosen id. Model calls report String replies through BaseDataResult
 * listeners. The View receives them as lists of AllAddress_node and AboutUs.
 */
package com.zalrotix.itmaintainpro.contract.login;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.entity.AboutUs;
import com.zalrotix.itmaintainpro.entity.AllAddress_node;

import java.util.List;

/**
 * Descriptions: 地区服务商
 */
public interface ChooseServiceContract {
    interface Model extends BaseModel {

        /**
         * Takes no parameters; its String reply becomes a List of AllAddress_node for set_ParentArea.
         */
        void get_ParentArea(BaseDataResult<String> listener);

        /**
         * Takes a bare id String rather than a parameter map. The View method of the same name is
         * the result side and receives a List of AboutUs.
         */
        void get_Introduction(String id,BaseDataResult<String> listener);
    }

    interface View extends BaseView {
        void set_ParentArea(List<AllAddress_node> list);
        void get_Introduction(List<AboutUs> list);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void get_ParentArea();
        public abstract void get_Introduction(String id);

    }
}

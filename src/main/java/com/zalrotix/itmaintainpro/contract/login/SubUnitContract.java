/*
 * Declares one request for loading subordinate units. Presenter.getUnit takes a parameter map, and
 * Model.getUnit reports a String through a listener.
 */
package com.zalrotix.itmaintainpro.contract.login;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.moduel.fault.bean.OrgBean;

import java.util.Map;

/**
 * Descriptions: 下属单位
 */
public interface SubUnitContract {
    interface Model extends BaseModel {
        void getUnit(Map<String, String> params, BaseDataResult<String> listener);
    }

    interface View extends BaseView {
        /**
         * Unlike the String-based Model reply, the View receives the units as an OrgBean.
         */
        void getUnitResult(OrgBean orgBean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getUnit(Map<String, String> params);

    }
}

/*
 * Declares one map-driven request across the three roles, with the answer kept as a String. All
 * three methods share the name setConcern, and the View version has no _result suffix.
 */
package com.zalrotix.itmaintainpro.contract.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;

import java.util.Map;

public interface SetConcernContract {
    interface View extends BaseView {
        void setConcern(String result);
    }

    interface Model extends BaseModel {
        void setConcern(Map<String, String> params, BaseDataResult<String> result);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void setConcern(Map<String, String> params);
    }
}

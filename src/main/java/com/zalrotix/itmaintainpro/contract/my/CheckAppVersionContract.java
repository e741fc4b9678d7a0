/*
 * Groups the View, Model and Presenter types for one version check. The Presenter method takes no
 * arguments, the Model answers through a BaseDataResult of String, and the View receives a
 * CheckAppBean.
 */
package com.zalrotix.itmaintainpro.contract.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.entity.CheckAppBean;

public interface CheckAppVersionContract {
    interface View extends BaseView {

        void checkAppVersion_result(CheckAppBean checkAppBean);
    }

    interface Model extends BaseModel {

        void checkAppVersion(BaseDataResult<String> result);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void checkAppVersion();
    }
}

/*
 * Contract for fetching fault types from a parameter map: the Model answers through a String
 * callback while the View receives a ProjectBean, so the result changes type between Model and
 * View.
 */
package com.zalrotix.itmaintainpro.contract.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.moduel.fault.bean.ProjectBean;

import java.util.Map;

public interface GetFaultTypeContract {

    interface View extends BaseView {

        void getFaultType_result(ProjectBean item);

    }

    abstract class Presenter extends BasePresenter {
        abstract public void getFaultType(Map<String, String> params);

    }

    interface Model extends BaseModel {
        void getFaultType(Map<String, String> params, BaseDataResult<String> baseDataResult);
    }

}

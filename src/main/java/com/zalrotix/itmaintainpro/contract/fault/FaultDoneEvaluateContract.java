/*
 * Contract for submitting a satisfaction evaluation: the Presenter and Model both take a parameter
 * map, the Model answers through a String callback, and the View's saveSatis takes only a boolean.
 */
package com.zalrotix.itmaintainpro.contract.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;

import java.util.Map;

public interface FaultDoneEvaluateContract {
    interface View extends BaseView {

        void saveSatis(boolean result);
    }

    abstract class Presenter extends BasePresenter {
        //上传评价
        abstract public void saveSatis(Map<String, String> params);
    }

    interface Model extends BaseModel {
        //上传评价
        void saveSatis(Map<String, String> params, BaseDataResult<String> baseDataResult);
    }
}

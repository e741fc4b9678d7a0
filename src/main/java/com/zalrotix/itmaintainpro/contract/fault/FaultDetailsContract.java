/*
 * Fault detail contract with three operations, each keyed by a fault id: grabbing the order,
 * loading the details and sending a reminder. Each Presenter method takes only the id and pairs
 * with a Model method of the same name that adds a callback.
 */
package com.zalrotix.itmaintainpro.contract.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.entity.FaultDetails;

public interface FaultDetailsContract {
    interface View extends BaseView {

        void work_Reponse(boolean result);

        /**
         * Receives the inner DataBean rather than the whole FaultDetails that the Model's callback
         * carries.
         */
        void get_FaultDetails(FaultDetails.DataBean item);

        void remaindFault(boolean result);
    }

    abstract class Presenter extends BasePresenter {
        abstract public void work_Reponse(String fault_id);

        //获取故障详情
        abstract public void get_FaultDetails(String fault_id);

        abstract public void remaindFault(String fault_id);

    }

    interface Model extends BaseModel {
        //抢单
        void work_Reponse(String fault_id, BaseDataResult<String> baseDataResult);

        void get_FaultDetails(String fault_id, BaseDataResult<FaultDetails> baseDataResult);

        void remaindFault(String fault_id, BaseDataResult<String> baseDataResult);

    }

}

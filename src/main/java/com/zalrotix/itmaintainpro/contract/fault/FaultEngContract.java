/*
 * Engineer work-list contract covering two operations: grabbing an order by fault id, and loading
 * one page of work items filtered by status. Grabbing reports a String from the Model but only a
 * boolean to the View.
 */
package com.zalrotix.itmaintainpro.contract.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.entity.FaultEntity;

import java.util.List;

public interface FaultEngContract {
    interface View extends BaseView {

        void work_Reponse(boolean result);

        /**
         * The presenter unwraps the model's FaultEntity into this page's DatasBean list, and the
         * page count is passed alongside it.
         */
        void get_WorkList(List<FaultEntity.PageBean.DatasBean> items, int pagerCount);
    }

    abstract class Presenter extends BasePresenter {
        abstract public void work_Reponse(String fault_id);

        /**
         * Takes the same status and page number that the Model's get_WorkList expects, minus the
         * callback.
         */
        abstract public void get_WorkList(int status, int pageNum);
    }

    interface Model extends BaseModel {
        //抢单
        void work_Reponse(String fault_id, BaseDataResult<String> baseDataResult);

        void get_WorkList(int status, int pageNum, BaseDataResult<FaultEntity> baseDataResult);
    }
}

/*
 * Contract for loading one page of work items filtered by status; it has no other operations. The
 * Model's callback delivers a FaultEntity, while the View receives the page entries together with
 * a page count.
 */
package com.zalrotix.itmaintainpro.contract.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.entity.FaultEntity;

import java.util.List;

public interface FaultOtherContract {
    interface View extends BaseView {

        /**
         * Page entries are unwrapped from FaultEntity, and the page count is passed along with them.
         */
        void get_WorkList(List<FaultEntity.PageBean.DatasBean> items, int pagerCount);
    }

    abstract class Presenter extends BasePresenter {
        /**
         * Takes the same status and page number as the Model's get_WorkList, without the callback.
         */
        abstract public void get_WorkList(int status, int pageNum);
    }

    interface Model extends BaseModel {
        void get_WorkList(int status, int pageNum, BaseDataResult<FaultEntity> baseDataResult);
    }
}

/*
 * Contract combining a reminder sent by fault id with loading one page of work items by status.
 * The reminder's String callback result reaches the View as a boolean. The page load's FaultEntity
 * reaches it as a DatasBean list plus a page count.
 */
package com.zalrotix.itmaintainpro.contract.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.entity.FaultEntity;

import java.util.List;

public interface FaultTeacherContract {

    interface View extends BaseView {

        void remaindFault(boolean result);

        void get_WorkList(List<FaultEntity.PageBean.DatasBean> items, int pagerCount);

    }

    abstract class Presenter extends BasePresenter {
        //催单
        abstract public void remaindFault(String fault_id);

        abstract public void get_WorkList(int status, int pageNum);

    }

    interface Model extends BaseModel {
        void get_WorkList(int status, int pageNum, BaseDataResult<FaultEntity> baseDataResult);
        //催单
        void remaindFault(String fault_id, BaseDataResult<String> baseDataResult);

    }

}

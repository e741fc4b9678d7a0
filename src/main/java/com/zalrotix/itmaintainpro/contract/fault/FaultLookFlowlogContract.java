/*
 * Contract for viewing the process log of a record by id: the Model returns a FaultLookFlowlog
 * through its callback, and the View receives only the page's DatasBean list.
 */
package com.zalrotix.itmaintainpro.contract.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.entity.FaultLookFlowlog;

import java.util.List;

public interface FaultLookFlowlogContract {

    interface View extends BaseView {

        /**
         * The argument is the full page list of log entries, not a single entry.
         */
        void get_FaultFlowlog(List<FaultLookFlowlog.PageBean.DatasBean> item);
    }

    abstract class Presenter extends BasePresenter {
        //查看流程日志
        abstract public void get_FaultFlowlog(String id);
    }

    interface Model extends BaseModel {
        //查看流程日志
        void get_FaultFlowlog( String id, BaseDataResult<FaultLookFlowlog> baseDataResult);
    }
}

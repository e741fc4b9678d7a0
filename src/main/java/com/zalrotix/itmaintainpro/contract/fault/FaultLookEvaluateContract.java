/*
 * Contract for listing the evaluations of one record by id: the Model's callback carries a
 * SATISFACTIONBean, and the View receives just its list of DataBean entries.
 */
package com.zalrotix.itmaintainpro.contract.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.moduel.fault.bean.SATISFACTIONBean;

import java.util.List;

public interface FaultLookEvaluateContract {

    interface View extends BaseView {

        void get_EvaluationList(List<SATISFACTIONBean.DataBean> items );
    }

    abstract class Presenter extends BasePresenter {
        //评价列表
        abstract public  void getEvaluationList(String id);
    }

    interface Model extends BaseModel {
        //评价列表
        void  getEvaluationList( String id, BaseDataResult<SATISFACTIONBean> baseDataResult);
    }
}

/*
 * Declares two parameterless fetches. At the View, one yields a VCoinDetailsBean and the other a
 * ConvertHistotyDetails, while both Model methods answer through a BaseDataResult of String. Roles
 * are paired by method name: getMyConvert appears in the Presenter and the Model, and again in the
 * View with a _result suffix.
 */
package com.zalrotix.itmaintainpro.contract.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.moduel.me.bean.ConvertHistotyDetails;
import com.zalrotix.itmaintainpro.moduel.me.bean.VCoinDetailsBean;

/**
 * 功能：巴币记录 与 兑换记录
 */

public interface GetHistoryDetailsContract {

    interface View extends BaseView {
        void getHistoryDetails_result(VCoinDetailsBean answer);
        void getMyConvert_result(ConvertHistotyDetails result);
    }

    interface Model extends BaseModel {
        void getHistoryDetails(BaseDataResult<String> result);
        void getMyConvert(BaseDataResult<String> result);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getHistoryDetails();
        public abstract void getMyConvert();
    }
}

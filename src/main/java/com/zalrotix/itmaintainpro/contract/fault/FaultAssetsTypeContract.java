/*
 * Contract for fetching asset usage categories: the Presenter's no-argument call pairs with a
 * Model call that takes only a String callback, and the View receives the outcome as an
 * AssetsUseBean, so the result changes type between Model and View.
 */
package com.zalrotix.itmaintainpro.contract.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.moduel.fault.bean.AssetsUseBean;

public interface FaultAssetsTypeContract {

    interface View extends BaseView {

        void getCataUse_result(AssetsUseBean item);
    }

    abstract class Presenter extends BasePresenter {
        //获取资用途(资产查询)
        abstract public void getCataUse();
    }

    interface Model extends BaseModel {
        //获取资用途(资产查询)
        void getCataUse(BaseDataResult<String> baseDataResult);
    }

}

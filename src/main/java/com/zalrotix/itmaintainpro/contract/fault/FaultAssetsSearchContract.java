/*
 * Asset search contract with two separate request pairs: a search driven by a parameter map, and a
 * fetch of fill data for the combined query page. Both Model methods report through String
 * callbacks, but the View gets the search result as a String and the page data as an
 * AssetsSearchBean, so that result changes type between Model and View.
 */
package com.zalrotix.itmaintainpro.contract.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.moduel.fault.bean.AssetsSearchBean;

import java.util.Map;

public interface FaultAssetsSearchContract {

    interface View extends BaseView {
        void searchAssets_result(String result);

        void getAssetsType_result(AssetsSearchBean result);

    }

    abstract class Presenter extends BasePresenter {
        //查询资产信息
        abstract public void searchAssets(Map<String, String> params);

        //获取综合查询页面的填充数据
        abstract public void getAssetsType();

    }

    interface Model extends BaseModel {
        //查询资产信息
        void searchAssets(Map<String, String> params, BaseDataResult<String> baseDataResult);

        //获取综合查询页面的填充数据
        void getAssetsType(BaseDataResult<String> baseDataResult);
    }

}

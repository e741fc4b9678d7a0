/*
 * Contract for publishing a fault: an image upload from a file path and URL type, and creation of
 * the fault order from a parameter map. The two requests take separate arguments, both Model
 * methods answer through String callbacks, and the View receives each result as a String.
 */
package com.zalrotix.itmaintainpro.contract.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;

import java.util.Map;

public interface FaultPublisContract {

    interface View extends BaseView {

        void add_imgResult(String result);

        void add_faultResult(String result);

    }

    abstract class Presenter extends BasePresenter {
        //上传图片
        abstract public void add_img(String filePath, String urlType);

        //新建故障工单
        abstract public void add_fault(Map<String ,String> params);

    }

    interface Model extends BaseModel {
        //上传图片
        void add_img(String filePath, String urlType, BaseDataResult<String> baseDataResult);

        //创建故障
        void add_fault( Map<String,String> params,BaseDataResult<String> baseDataResult);
    }

}

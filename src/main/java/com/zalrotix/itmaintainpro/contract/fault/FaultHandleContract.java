/*
 * Fault handling contract with three operations: upload an image, save the handling result from a
 * parameter map, and load the fault's details. Each Presenter method pairs with a Model method
 * that takes the same arguments plus a callback; the detail pair differs in name, get_workDetails
 * on the Presenter and get_FaultDetails on the Model.
 */
package com.zalrotix.itmaintainpro.contract.fault;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.entity.FaultDetails;

import java.util.Map;

public interface FaultHandleContract {

    interface View extends BaseView {

        void add_imgResult(String result);

        void handle_work(boolean result);

        /**
         * Receives the inner DataBean, while the Model's callback carries the whole FaultDetails.
         */
        void get_FaultDetails(FaultDetails.DataBean item);

    }

    abstract class Presenter extends BasePresenter {
        //上传图片
        abstract public void add_img(String filePath, String urlType);
        //保存工作结果
        abstract public  void handle_work(Map<String, String> params);
        //获取故障详情
        abstract public void get_workDetails(String faultId);

    }

    interface Model extends BaseModel {

        //上传图片
        void add_img(String filePath, String urlType, BaseDataResult<String> baseDataResult);

        //保存处理结果
        void handle_work(Map<String, String> params,BaseDataResult<String> baseDataResult);
        //获取故障详情
        void get_FaultDetails(String faultId,BaseDataResult<FaultDetails> baseDataResult);

    }
}

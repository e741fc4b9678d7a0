/*
 * Declares one request in three roles. The Presenter takes a String-to-String parameter map, the
 * Model takes that same map plus a BaseDataResult callback of String, and the View gets a String
 * back.
 */
package com.zalrotix.itmaintainpro.contract.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;

import java.util.Map;

public interface ConvertGoodsContract {
    interface View extends BaseView {
        void convertGood_result(String result);
    }

    interface Model extends BaseModel {
        void convertGood(Map<String, String> params, BaseDataResult<String> result);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void convertGood(Map<String, String> params);
    }
}

/*
 * Declares one map-driven request across the three roles. Its result stays a String at both the
 * Model callback and the View, so the contract itself puts no shape on the answer.
 */
package com.zalrotix.itmaintainpro.contract.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;

import java.util.Map;

public interface GetConcerInfoContract {
    interface View extends BaseView {
        void getConcerInfo_result(String result);
    }

    interface Model extends BaseModel {
        void getConcerInfo(Map<String, String> params, BaseDataResult<String> result);

    }

    abstract class Presenter extends BasePresenter {
        public abstract void getConcerInfo(Map<String, String> params);
    }
}

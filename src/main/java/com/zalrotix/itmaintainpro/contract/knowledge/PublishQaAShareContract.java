/*
 * Declares a single publish request: the Presenter takes a parameter map, and the Model sends it
 * and reports a String through a BaseDataResult listener. The View receives that String in
 * publishQaAShare_result.
 */
package com.zalrotix.itmaintainpro.contract.knowledge;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;

import java.util.Map;

public interface PublishQaAShareContract {
    interface Model extends BaseModel {
        void publishQaAShare(Map<String, String> params, BaseDataResult<String> listener);
    }

    interface View extends BaseView {
        void publishQaAShare_result(String result);

    }

    abstract class Presenter extends BasePresenter {
        public abstract void publishQaAShare(Map<String, String> params);

    }
}

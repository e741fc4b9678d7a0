/*
 * Declares one map-driven fetch across the three roles, with the answer left as a String at both
 * the Model callback and the View. The Presenter method takes the same map without the callback.
 */
package com.zalrotix.itmaintainpro.contract.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;

import java.util.Map;

public interface MyFocusContract {
    interface View extends BaseView {

        /**
         *  获取我的关注 返回结果
         */

        void getFocus_result(String result);

    }

    interface Model extends BaseModel {
        void getFocus(Map<String, String> params, BaseDataResult<String> result);

    }

    abstract class Presenter extends BasePresenter {
        /**
         * 获取我的关注
         */
        public abstract void getFocus(Map<String, String> params);

    }
}

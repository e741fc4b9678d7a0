/*
 * Declares one map-driven request whose Model answer arrives as a String through BaseDataResult,
 * while the View receives a VCoinAnswer. The Presenter method takes the same map without the
 * callback.
 */
package com.zalrotix.itmaintainpro.contract.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.moduel.me.bean.VCoinAnswer;

import java.util.Map;

public interface VCionDetailsContract {
    interface View extends BaseView {
        void getVCionDetails_result(VCoinAnswer info);
    }

    interface Model extends BaseModel {
        void getVCionDetails(Map<String, String> params, BaseDataResult<String> result);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getVCionDetails(Map<String, String> params);
    }
}

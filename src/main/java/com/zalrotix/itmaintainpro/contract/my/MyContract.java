/*
 * Declares a profile load and a signing action, both driven by a parameter map. The Model answers
 * each through a BaseDataResult of String. The View receives the profile as a MyInfo and the
 * signing outcome as a String, and the Presenter methods mirror the Model ones without the
 * callback.
 */
package com.zalrotix.itmaintainpro.contract.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.entity.MyInfo;

import java.util.Map;

/**
 * 功能：个人主页
 */

public interface MyContract {
    interface View extends BaseView {
        void getMyInfo_result(MyInfo info);
        void signing_result(String string);
    }

    interface Model extends BaseModel {
        void getMyInfo( Map<String, String> params, BaseDataResult<String> result);
        void signing( Map<String, String> params, BaseDataResult<String> result);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getMyInfo( Map<String, String> params);
        public abstract void signing( Map<String, String> params);
    }
}

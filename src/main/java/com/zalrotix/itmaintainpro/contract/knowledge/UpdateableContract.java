package com.zalrotix.itmaintainpro.contract.knowledge;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;

import java.util.Map;

/**
 * One request, one callback: the View only gets the String reply from updateMyLabel, through
 * updateMyLabel_result, and no bean.
 */
public interface UpdateableContract {
    interface Model extends BaseModel {
        void updateMyLabel(Map<String, String> params, BaseDataResult<String> listener);

    }

    interface View extends BaseView {
        void updateMyLabel_result(String result);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void updateMyLabel(Map<String, String> params);

    }
}

/*
 * Declares one parameterless friend-list request. The Model reports a String through a
 * BaseDataResult listener, and the View receives a FriendBean in getFriend_result.
 */
package com.zalrotix.itmaintainpro.contract.msg;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.entity.FriendBean;

/**
 * Descriptions: 通讯录
 */
public interface GetFriendListContract {

    public abstract interface Model extends BaseModel {
        void getFriend(BaseDataResult<String> listener);
    }

    interface View extends BaseView {
        void getFriend_result(FriendBean friendBean);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getFriend();


    }
}

/*
 * Declares one add-friend request: the Presenter takes a parameter map, and the Model takes the
 * same map plus a BaseDataResult listener for the String reply. The View receives that reply in
 * addFriend_result.
 */
package com.zalrotix.itmaintainpro.contract.msg;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;

import java.util.Map;

public interface AddFriendsContract {
    interface Model extends BaseModel {
        void addFriend(Map<String,String> maps, BaseDataResult<String> onFinishedListeners);
    }

    interface View extends BaseView {
        void addFriend_result(String result);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void addFriend(Map<String,String> map);
    }
}

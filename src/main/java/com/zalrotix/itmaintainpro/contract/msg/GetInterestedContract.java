/*
 * Declares the roles for searching for friends with a parameter map and for listing suggested
 * contacts with no parameters. Model calls report Strings through BaseDataResult listeners.
 */
package com.zalrotix.itmaintainpro.contract.msg;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.entity.GetInterested;

import java.util.Map;

/**
 * Descriptions: 感兴趣
 */
public interface GetInterestedContract {

    public abstract interface Model extends BaseModel {
        void getFindFriend(Map<String, String> map, BaseDataResult<String> listener);
        void getInterestedList(BaseDataResult<String> listener);
    }

    interface View extends BaseView {
        /**
         * Both callbacks deliver a GetInterested object, so a map-driven search and the
         * parameterless list fill the same type.
         */
        void getFindFriend_result(GetInterested result);
        void getInterestedList_result(GetInterested result);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getFindFriend(Map<String, String> map);
        public abstract void getInterestedList();

    }
}

package com.zalrotix.itmaintainpro.contract.msg;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.entity.FriendBean;
import com.zalrotix.itmaintainpro.moduel.msg.bean.AddRequestBean;

import java.util.Map;

/**
 * Descriptions: 通讯录
 */
public interface GetContactsContract {

    /**
     * getContsctsNew and getContscts report Strings that reach the View as AddRequestBean and
     * FriendBean.
     */
    public abstract interface Model extends BaseModel {
        void getContsctsNew(BaseDataResult<String> listener);

        void getContscts(BaseDataResult<String> listener);

        void confirmContsctsNew(Map<String,String> maps, BaseDataResult<String> listener);

        /**
         * No View callback exists for this call, so its outcome is not reported to the View
         * through this contract.
         */
        void delContsctsNew(Map<String,String> maps, BaseDataResult<String> listener);

        void delFriend(Map<String,String> maps, BaseDataResult<String> listener);
    }

    interface View extends BaseView {
        void getContsctsNew_result(AddRequestBean addRequestBean);

        void getContscts_result(FriendBean friendBean);

        void confirmContsctsNew_result(String result);

        /**
         * Receives the delFriend result; it shares the Presenter method's name instead of using
         * the _result suffix.
         */
        void delFriend(String result);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getContsctsNew();

        public abstract void getContscts();

        public abstract void confirmContsctsNew(Map<String,String> map);

        public abstract void delContsctsNew(Map<String,String> map);

        public abstract void delFriend(Map<String,String> map);
    }
}

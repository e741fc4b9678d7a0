/*
 * Declares the roles for a contacts screen: listing new requests and friends, confirming or
 * deleting a request, and deleting a friend. The two list calls take no parameters. The other
 * three take a parameter map, and every Model call reports a String through a BaseDataResult
 * listener.
 */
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
     * getContactsNew and getContacts report Strings that reach the View as AddRequestBean and
     * FriendBean.
     */
    public abstract interface Model extends BaseModel {
        void getContactsNew(BaseDataResult<String> listener);

        void getContacts(BaseDataResult<String> listener);

        void confirmContactsNew(Map<String,String> maps, BaseDataResult<String> listener);

        /**
         * The View has no callback for delContactsNew, unlike confirmContactsNew, so its reply
         * goes only to this listener.
         */
        void delContactsNew(Map<String,String> maps, BaseDataResult<String> listener);

        void delFriend(Map<String,String> maps, BaseDataResult<String> listener);
    }

    interface View extends BaseView {
        void getContactsNew_result(AddRequestBean addRequestBean);

        void getContacts_result(FriendBean friendBean);

        void confirmContactsNew_result(String result);

        /**
         * This is the result side of the Model and Presenter delFriend. It has the same name but
         * takes the reply String instead of a parameter map.
         */
        void delFriend(String result);
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getContactsNew();

        public abstract void getContacts();

        public abstract void confirmContactsNew(Map<String,String> map);

        public abstract void delContactsNew(Map<String,String> map);

        public abstract void delFriend(Map<String,String> map);
    }
}

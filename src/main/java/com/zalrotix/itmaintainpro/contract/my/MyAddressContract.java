/*
 * Declares address-list management: one parameterless list load and four map-driven changes for
 * delete, set default, update and add. Each Model method delivers its answer through a
 * BaseDataResult of String. At the View, only the list load arrives typed, as an AddressBean. The
 * four change callbacks receive plain Strings and no list.
 */
package com.zalrotix.itmaintainpro.contract.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.moduel.me.bean.AddressBean;

import java.util.Map;

public interface MyAddressContract {
    interface View extends BaseView {
        void getAddressList_result(AddressBean result);
        void delAddAddress_result(String result);
        void setDefAddAddress_result(String result);
        void updateAddAddress_result(String result);
        void addAddress_result(String result);
    }

    interface Model extends BaseModel {
        void getAddressList(BaseDataResult<String> result);
        void delAddAddress(Map<String, String> params, BaseDataResult<String> result);
        void setDefAddAddress(Map<String, String> params, BaseDataResult<String> result);
        void updateAddAddress(Map<String, String> params, BaseDataResult<String> result);
        void addAddress(Map<String, String> params, BaseDataResult<String> result);
    }

    abstract class Presenter extends BasePresenter {
        /**
         * Unlike the four changes, this load takes no arguments, so the list it asks for is not
         * scoped by a parameter map.
         */
        public abstract void getAddressList();
        public abstract void delAddAddress(Map<String, String> params);
        public abstract void setDefAddAddress(Map<String, String> params);
        public abstract void updateAddAddress(Map<String, String> params);
        public abstract void addAddress(Map<String, String> params);
    }
}

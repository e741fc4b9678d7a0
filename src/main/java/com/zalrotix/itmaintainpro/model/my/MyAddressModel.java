/*
 * Address book calls: the list request sends only the token, while add, set default, delete and
 * update each wrap their params map as a JSON body with MyHttp.body. Every reply arrives through
 * MyHttp.send as the response text on the main thread, or as null on error.
 */
package com.zalrotix.itmaintainpro.model.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.MyAddressContract;

import java.util.Map;

/**
 * 收货地址: list, add, edit, set default, delete.
 */
public class MyAddressModel implements MyAddressContract.Model {
    @Override
    public void getAddressList(BaseDataResult<String> result) {
        MyHttp.send(MyHttp.api().getAddressList(MyHttp.token()), result);
    }

    @Override
    public void addAddress(Map<String, String> params, BaseDataResult<String> result) {
        // The map is serialised as it stands, so its keys go out unchanged as the JSON field
        // names.
        MyHttp.send(MyHttp.api().addAddress(MyHttp.token(), MyHttp.body(params)), result);
    }

    @Override
    public void setDefAddAddress(Map<String, String> params, BaseDataResult<String> result) {
        MyHttp.send(MyHttp.api().setDefAddAddress(MyHttp.token(), MyHttp.body(params)), result);
    }

    @Override
    public void delAddAddress(Map<String, String> params, BaseDataResult<String> result) {
        MyHttp.send(MyHttp.api().delAddAddress(MyHttp.token(), MyHttp.body(params)), result);
    }

    @Override
    public void updateAddAddress(Map<String, String> params, BaseDataResult<String> result) {
        MyHttp.send(MyHttp.api().updateAddAddress(MyHttp.token(), MyHttp.body(params)), result);
    }
}

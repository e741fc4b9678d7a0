/*
 * Adds or edits a machine room by posting the params map as a JSON body with the stored token.
 * Both methods share MyHttp's flow, so the caller receives the reply text on the main thread, or
 * null when the request fails.
 */
package com.zalrotix.itmaintainpro.model.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.MyMachineAddContract;

import java.util.Map;

/**
 * 机房添加/编辑: the reply is the platform style {success, message}.
 */
public class MyMachineAddModel implements MyMachineAddContract.Model {
    @Override
    public void add_Machine(Map<String, String> params, BaseDataResult<String> result) {
        MyHttp.send(MyHttp.api().addMachine(MyHttp.token(), MyHttp.body(params)), result);
    }

    @Override
    public void edi_Machine(Map<String, String> params, BaseDataResult<String> result) {
        MyHttp.send(MyHttp.api().editMachine(MyHttp.token(), MyHttp.body(params)), result);
    }
}

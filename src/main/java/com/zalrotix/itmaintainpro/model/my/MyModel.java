package com.zalrotix.itmaintainpro.model.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.MyContract;

import java.util.Map;

/**
 * 个人主页: the user's own or another user's profile (GetConcern) and the daily sign-in.
 */
public class MyModel implements MyContract.Model {
    @Override
    public void getMyInfo(Map<String, String> params, BaseDataResult<String> result) {
        MyHttp.send(MyHttp.api().getMyInfo(MyHttp.token(), params), result);
    }

    @Override
    public void signing(Map<String, String> params, BaseDataResult<String> result) {
        MyHttp.send(MyHttp.api().signing(MyHttp.token(), MyHttp.body(params)), result);
    }
}

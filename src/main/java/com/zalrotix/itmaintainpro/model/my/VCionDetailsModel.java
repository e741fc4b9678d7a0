/*
 * Loads the exchange explanation, passing the params map unchanged beside the token and returning
 * the reply text, or null on failure, on the main thread.
 */
package com.zalrotix.itmaintainpro.model.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.VCionDetailsContract;

import java.util.Map;

/**
 * 兑换说明 (ConvertConfig).
 */
public class VCionDetailsModel implements VCionDetailsContract.Model {
    @Override
    public void getVCionDetails(Map<String, String> params, BaseDataResult<String> result) {
        MyHttp.send(MyHttp.api().convertConfig(MyHttp.token(), params), result);
    }
}

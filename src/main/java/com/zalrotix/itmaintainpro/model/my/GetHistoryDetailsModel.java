/*
 * Two requests without parameters, coin history details and exchange history, each built from the
 * stored token through MyHttp and delivered as reply text, or null on failure, on the main thread.
 */
package com.zalrotix.itmaintainpro.model.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.GetHistoryDetailsContract;

/**
 * 维币明细 (GetHistoryDetails) and 兑换记录 (getHistoryConvert).
 */
public class GetHistoryDetailsModel implements GetHistoryDetailsContract.Model {
    @Override
    public void getHistoryDetails(BaseDataResult<String> result) {
        MyHttp.send(MyHttp.api().getHistoryDetails(MyHttp.token()), result);
    }

    @Override
    public void getMyConvert(BaseDataResult<String> result) {
        MyHttp.send(MyHttp.api().getHistoryConvert(MyHttp.token()), result);
    }
}

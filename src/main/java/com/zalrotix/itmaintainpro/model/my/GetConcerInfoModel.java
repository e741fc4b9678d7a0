/*
 * Requests concern info for the current user's token, passing the caller's params map unchanged,
 * and delivers the reply text, or null on failure, through MyHttp.send.
 */
package com.zalrotix.itmaintainpro.model.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.GetConcerInfoContract;

import java.util.Map;

/**
 * 关注/提问/回答/分享 (GetConcernInfo, positiontype CKNOWLEDGE, QKNOWLEDGE, ANSWER or SKNOWLEDGE).
 */
public class GetConcerInfoModel implements GetConcerInfoContract.Model {
    @Override
    public void getConcerInfo(Map<String, String> params, BaseDataResult<String> result) {
        MyHttp.send(MyHttp.api().getConcernInfo(MyHttp.token(), params), result);
    }
}

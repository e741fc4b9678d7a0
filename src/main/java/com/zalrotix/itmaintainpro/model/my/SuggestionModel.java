/*
 * Submits user feedback by posting the params map as a JSON body with the current token, and
 * reports the reply text or null through the result callback.
 */
package com.zalrotix.itmaintainpro.model.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.SuggestionContract;

import java.util.Map;

/**
 * 意见反馈 (AddSuggestion).
 */
public class SuggestionModel implements SuggestionContract.Model {
    @Override
    public void addFeedBack(Map<String, String> params, BaseDataResult<String> result) {
        MyHttp.send(MyHttp.api().addFeedBack(MyHttp.token(), MyHttp.body(params)), result);
    }
}

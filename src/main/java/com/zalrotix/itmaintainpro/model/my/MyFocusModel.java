/*
 * Loads followed users or followers through the same concern-info endpoint that GetConcerInfoModel
 * uses; the params map, passed unchanged, decides which list comes back.
 */
package com.zalrotix.itmaintainpro.model.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.MyFocusContract;

import java.util.Map;

/**
 * 关注的人 / 粉丝 (GetConcernInfo, positiontype ICARE or CAREME).
 */
public class MyFocusModel implements MyFocusContract.Model {
    @Override
    public void getFocus(Map<String, String> params, BaseDataResult<String> result) {
        MyHttp.send(MyHttp.api().getConcernInfo(MyHttp.token(), params), result);
    }
}

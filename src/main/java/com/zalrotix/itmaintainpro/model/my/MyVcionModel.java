/*
 * Fetches a page of exchangeable goods, passing the caller's params map, which carries the paging
 * values, unchanged beside the token.
 */
package com.zalrotix.itmaintainpro.model.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.MyVcionContract;

import java.util.Map;

/**
 * 维币商品 (GetGoods), paged.
 */
public class MyVcionModel implements MyVcionContract.Model {
    @Override
    public void vCion(Map<String, String> params, BaseDataResult<String> result) {
        MyHttp.send(MyHttp.api().getGoods(MyHttp.token(), params), result);
    }
}

/*
 * Sends the params as the request body through MyHttp's token, api, body and send helpers, passing
 * the caller's listener on unchanged.
 */
package com.zalrotix.itmaintainpro.model.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.contract.my.ConvertGoodsContract;

import java.util.Map;

/**
 * 兑换商品 (ConvertGoods).
 */
public class ConvertGoodsModel implements ConvertGoodsContract.Model {
    @Override
    public void convertGood(Map<String, String> params, BaseDataResult<String> result) {
        MyHttp.send(MyHttp.api().convertGoods(MyHttp.token(), MyHttp.body(params)), result);
    }
}

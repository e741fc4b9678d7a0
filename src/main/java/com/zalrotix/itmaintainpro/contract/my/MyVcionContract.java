/*
 * Declares one map-driven request across the three roles. The Model answers through a
 * BaseDataResult of String, and the View receives a GoodsInfoBean, so that String has to become a
 * bean somewhere between the two.
 */
package com.zalrotix.itmaintainpro.contract.my;

import com.zalrotix.itmaintainpro.base.BaseDataResult;
import com.zalrotix.itmaintainpro.base.BaseModel;
import com.zalrotix.itmaintainpro.base.BasePresenter;
import com.zalrotix.itmaintainpro.base.BaseView;
import com.zalrotix.itmaintainpro.moduel.me.bean.GoodsInfoBean;

import java.util.Map;

public interface MyVcionContract {
    interface View extends BaseView {

        /**
         *  获取商品信息 返回结果
         */

        void vCion_result(GoodsInfoBean goodsInfoBean);

    }

    interface Model extends BaseModel {
        void vCion(Map<String, String> params, BaseDataResult<String> result);

    }

    abstract class Presenter extends BasePresenter {
        /**
         * 获取商品信息
         */
        public abstract void vCion(Map<String, String> params);

    }
}

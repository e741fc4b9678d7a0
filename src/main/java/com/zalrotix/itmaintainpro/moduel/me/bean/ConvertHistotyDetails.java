/*
 * Holds a user's exchange records, each with a name, a cost, a picture resource and the goods
 * exchanged.
 */
package com.zalrotix.itmaintainpro.moduel.me.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 兑换记录: {data:{list:[{name, vcoin, resource, goodsInfo:{the good as GoodsInfoBean lists it}}]}}.
 */
public class ConvertHistotyDetails implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String name;
            /**
             * Unlike GoodsInfoBean, the cost here is a String, so it must be parsed before any
             * arithmetic.
             */
            private String vcoin;
            private String resource;
            /**
             * Reuses the goods entry type, which is itself Serializable; without that, serializing
             * a record would fail.
             */
            private GoodsInfoBean.DataBean.InfoListBean goodsInfo;

            public String getName() {
                return name;
            }

            public String getVcoin() {
                return vcoin;
            }

            public String getResource() {
                return resource;
            }

            public GoodsInfoBean.DataBean.InfoListBean getGoodsInfo() {
                return goodsInfo;
            }
        }
    }
}

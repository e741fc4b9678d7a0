/*
 * Holds a user's coin account: a display name, an avatar URL, a balance and a list of changes,
 * each with a time, a description and an amount.
 */
package com.zalrotix.itmaintainpro.moduel.me.bean;

import java.util.List;

/**
 * 维币明细: {data:{info:{displyName, vcoin, headUrl, list:[{time, operation, vcoin}]}}}.
 */
public class VCoinDetailsBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;

        public InfoBean getInfo() {
            return info;
        }

        public static class InfoBean {
            private String displyName;
            /**
             * The balance is a String, as is each entry's amount, unlike the int prices in
             * GoodsInfoBean.
             */
            private String vcoin;
            private String headUrl;
            /**
             * This is null when the reply omits it, since no field is initialised.
             */
            private List<ListBean> list;

            public String getDisplyName() {
                return displyName;
            }

            public String getVcoin() {
                return vcoin;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String time;
                private String operation;
                /**
                 * Each change carries its own amount; nothing here sums the amounts into the
                 * balance.
                 */
                private String vcoin;

                public String getTime() {
                    return time;
                }

                public String getOperation() {
                    return operation;
                }

                public String getVcoin() {
                    return vcoin;
                }
            }
        }
    }
}

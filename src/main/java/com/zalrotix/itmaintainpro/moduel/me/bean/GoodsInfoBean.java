/*
 * Holds one page of goods bought with the coin: a page count, then for each item its id, name,
 * price, stock and pictures. Every level is Serializable, so a single item can travel as an extra
 * and be embedded in ConvertHistotyDetails.
 */
package com.zalrotix.itmaintainpro.moduel.me.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 维币商品: {data:{count (pages), infoList:[{recid, name, vcoin (price), count (stock), resource "p1,p2"}]}}.
 */
public class GoodsInfoBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int count;
        private List<InfoListBean> infoList;

        public int getCount() {
            return count;
        }

        public List<InfoListBean> getInfoList() {
            return infoList;
        }

        public static class InfoListBean implements Serializable {
            private String recid;
            private String name;
            private int vcoin;
            /**
             * There are two counts: DataBean.count is pages, and this one is the item's stock.
             */
            private int count;
            /**
             * Split on commas to get each picture path; a single path gives one entry.
             */
            private String resource;

            public String getRecid() {
                return recid;
            }

            public String getName() {
                return name;
            }

            public int getVcoin() {
                return vcoin;
            }

            public int getCount() {
                return count;
            }

            public String getResource() {
                return resource;
            }
        }
    }
}

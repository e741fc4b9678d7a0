/*
 * Holds a reply listing areas under data.list, each an areaId and an areaName read through
 * getters. Every level is Serializable, so the whole reply or a single area can be put into an
 * Intent extra.
 */
package com.zalrotix.itmaintainpro.moduel.login.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务区下的区域列表：data.list[].{areaId, areaName}
 */
public class SubtAreaBean implements Serializable {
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
            private String areaId;
            private String areaName;

            public String getAreaId() {
                return areaId;
            }

            public String getAreaName() {
                return areaName;
            }
        }
    }
}

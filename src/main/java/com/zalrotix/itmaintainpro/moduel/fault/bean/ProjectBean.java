/*
 * Holds a reply listing fault categories under data.list, each a recId and a systemTypeName
 * exposed through getters only.
 */
package com.zalrotix.itmaintainpro.moduel.fault.bean;

import java.util.List;

/**
 * Fault categories (system types) a new work order can be reported under.
 */
public class ProjectBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Entries are not Serializable, unlike OrgBean's units, so they cannot be put into an
         * Intent extra as they are.
         */
        public static class ListBean {
            private String recId;
            private String systemTypeName;

            public String getRecId() {
                return recId;
            }

            public String getSystemTypeName() {
                return systemTypeName;
            }
        }
    }
}

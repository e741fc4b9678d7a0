/*
 * Holds a reply listing units under data.unitList, each with an id, a name, a principal and the
 * principal's phone. Fields are read through getters only, and nothing here sets them, so their
 * values come only from whatever fills the reply.
 */
package com.zalrotix.itmaintainpro.moduel.fault.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Units (schools, offices) with their principal, as the unit pickers list them.
 */
public class OrgBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UnitListBean> unitList;

        public List<UnitListBean> getUnitList() {
            return unitList;
        }

        /**
         * Only the unit entry is Serializable, so a single unit can be put into an Intent or
         * Bundle while the enclosing reply classes cannot.
         */
        public static class UnitListBean implements Serializable {
            private String id;
            private String name;
            private String principal;
            private String principalPhone;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrincipal() {
                return principal;
            }

            public String getPrincipalPhone() {
                return principalPhone;
            }
        }
    }
}

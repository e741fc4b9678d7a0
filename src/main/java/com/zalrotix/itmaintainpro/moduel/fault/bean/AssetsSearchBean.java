/*
 * Holds the three filter lists of the asset search that arrive under data. Each entry is an id and
 * a display name with getters only, so the lists are read as received from the reply.
 */
package com.zalrotix.itmaintainpro.moduel.fault.bean;

import java.util.List;

/**
 * Filter options of the asset search: product types, brands and projects.
 */
public class AssetsSearchBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TypeListBean> typeList;
        private List<BrandListBean> brandList;
        private List<ProjectListBean> projectList;

        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        public List<BrandListBean> getBrandList() {
            return brandList;
        }

        public List<ProjectListBean> getProjectList() {
            return projectList;
        }

        /**
         * The three entry classes have the same two fields, id and name, and differ only by type.
         */
        public static class TypeListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class BrandListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ProjectListBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

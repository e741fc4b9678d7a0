/*
 * Holds one page of asset search results as read from the server reply: a success flag and message
 * at the top, then the page's total count, page size and item list. Each item carries the asset's
 * identity, project, brand, type and remaining amount as strings. It also has two fields with
 * setters that the picker changes while the user selects assets. Items are Serializable, so an
 * item can be put in an Intent or Bundle.
 */
package com.zalrotix.itmaintainpro.moduel.fault.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the asset search. choose and chooseNumber are the picker's own state.
 */
public class AssetsBean {
    private boolean success;
    private String message;
    private PageBean page;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        /**
         * The total across all pages: with a pageSize of 10 and 25 records there are 3 pages.
         */
        private int totalRecord;
        private int pageSize;
        private List<DatasBean> datas;

        public int getTotalRecord() {
            return totalRecord;
        }

        public int getPageSize() {
            return pageSize;
        }

        public List<DatasBean> getDatas() {
            return datas;
        }

        /**
         * Only this class is Serializable; PageBean and AssetsBean are not.
         */
        public static class DatasBean implements Serializable {
            private String id;
            private String assetsName;
            private String assetsCode;
            private String projectName;
            private String assetsBrandName;
            private String productTypeName;
            /**
             * Kept as a String, so it is parsed before any numeric comparison with chooseNumber.
             */
            private String assetsAmount;//剩余数量
            /**
             * Defaults to false and changes only through setChoose.
             */
            private boolean choose;
            /**
             * Defaults to 0 and holds the count the picker records through setChooseNumber.
             */
            private int chooseNumber;

            public String getId() {
                return id;
            }

            public String getAssetsName() {
                return assetsName;
            }

            public String getAssetsCode() {
                return assetsCode;
            }

            public String getProjectName() {
                return projectName;
            }

            public String getAssetsBrandName() {
                return assetsBrandName;
            }

            public String getProductTypeName() {
                return productTypeName;
            }

            public String getAssetsAmount() {
                return assetsAmount;
            }

            public boolean getChoose() {
                return choose;
            }

            public void setChoose(boolean choose) {
                this.choose = choose;
            }

            public int getChooseNumber() {
                return chooseNumber;
            }

            public void setChooseNumber(int chooseNumber) {
                this.chooseNumber = chooseNumber;
            }
        }
    }
}

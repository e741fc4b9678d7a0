/*
 * Holds a parsed address-list reply: a wrapper, its data and a list of address entries. Every
 * level implements Serializable, so a whole reply or a single entry can be put into an Intent or
 * Bundle as an extra.
 */
package com.zalrotix.itmaintainpro.moduel.me.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表: {resCode, errorMsg, data:{list:[...]}}; isDefault "0" marks the default address.
 */
public class AddressBean implements Serializable {
    /**
     * No constructor or setter fills these fields, so only reflection, such as a JSON parser, sets
     * them; any field left unset stays null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One address; the row adapters read its recId, name, phone, four address parts and
         * isDefault.
         */
        public static class ListBean implements Serializable {
            private String recId;
            private String name;
            private String phone;
            private String address;
            private String province;
            private String city;
            private String area;
            private String isDefault;

            public String getRecId() {
                return recId;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getAddress() {
                return address;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getIsDefault() {
                return isDefault;
            }

            /**
             * The only setter: isDefault is the one field that can be changed after parsing.
             */
            public void setIsDefault(String isDefault) {
                this.isDefault = isDefault;
            }
        }
    }
}

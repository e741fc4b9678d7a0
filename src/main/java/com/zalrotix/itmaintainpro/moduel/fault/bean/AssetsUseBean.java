/*
 * Holds the list of asset uses from the server reply, each an id and a name; the items are
 * Serializable, so one can be stored in a Bundle or Intent.
 */
package com.zalrotix.itmaintainpro.moduel.fault.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Uses an asset pickup can be booked under.
 */
public class AssetsUseBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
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

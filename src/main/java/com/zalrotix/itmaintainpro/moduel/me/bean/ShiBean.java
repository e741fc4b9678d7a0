/*
 * One city: its name, listed by SelecCityDialog, and its districts.
 */
package com.zalrotix.itmaintainpro.moduel.me.bean;

import java.util.List;

/**
 * 市
 */
public class ShiBean {
    private String cname;
    private List<QuBean> areas;

    public String getCname() {
        return cname;
    }

    public List<QuBean> getAreas() {
        return areas;
    }
}

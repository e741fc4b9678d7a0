/*
 * One province: its name, listed by SelecProvinceDialog, and its cities.
 */
package com.zalrotix.itmaintainpro.moduel.me.bean;

import java.util.List;

/**
 * 省
 */
public class ShengBean {
    private String pname;
    private List<ShiBean> cities;

    public String getPname() {
        return pname;
    }

    public List<ShiBean> getCities() {
        return cities;
    }
}

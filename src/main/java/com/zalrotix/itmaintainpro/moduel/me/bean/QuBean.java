/*
 * Leaf of the address tree: one district name, as listed by SelecCountyDialog.
 */
package com.zalrotix.itmaintainpro.moduel.me.bean;

/**
 * 区县
 */
public class QuBean {
    private String areaname;

    public String getAreaname() {
        return areaname;
    }
}

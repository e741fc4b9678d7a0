/*
 * Wraps a single FLAG string, null until set, as a one-field result holder.
 */
package com.zalrotix.itmaintainpro.moduel.fault.bean;

public class SuccessBean {
    private String FLAG;

    public String getFLAG() {
        return FLAG;
    }

    public void setFLAG(String FLAG) {
        this.FLAG = FLAG;
    }
}

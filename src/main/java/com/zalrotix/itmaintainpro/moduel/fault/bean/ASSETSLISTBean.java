/*
 * Pairs the people and unit using some assets with the list of ASSETSINFOBean entries for those
 * assets. Every field is null until its setter runs, and each setter stores the reference it is
 * given without copying or checking it.
 */
package com.zalrotix.itmaintainpro.moduel.fault.bean;

import java.util.List;

public class ASSETSLISTBean {
    private String USEUNIT;//使用单位
    private String USEPEOPLE;//使用人
    private String USEPHONE;//使用人联系方式
    private String BORROWER;//借用人
    private String ASSETSUSENAME;//资产使用人
    private String NOTEINFO;//备注：

    public String getUSEUNIT() {
        return USEUNIT;
    }

    public void setUSEUNIT(String USEUNIT) {
        this.USEUNIT = USEUNIT;
    }

    public String getUSEPEOPLE() {
        return USEPEOPLE;
    }

    public void setUSEPEOPLE(String USEPEOPLE) {
        this.USEPEOPLE = USEPEOPLE;
    }

    public String getUSEPHONE() {
        return USEPHONE;
    }

    public void setUSEPHONE(String USEPHONE) {
        this.USEPHONE = USEPHONE;
    }

    public String getBORROWER() {
        return BORROWER;
    }

    public void setBORROWER(String BORROWER) {
        this.BORROWER = BORROWER;
    }

    public String getASSETSUSENAME() {
        return ASSETSUSENAME;
    }

    public void setASSETSUSENAME(String ASSETSUSENAME) {
        this.ASSETSUSENAME = ASSETSUSENAME;
    }

    public String getNOTEINFO() {
        return NOTEINFO;
    }

    public void setNOTEINFO(String NOTEINFO) {
        this.NOTEINFO = NOTEINFO;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean; it is
     * null until setASSETSINFO is called.
     */
    public List<ASSETSINFOBean> getASSETSINFO() {
        return ASSETSINFO;
    }

    public void setASSETSINFO(List<ASSETSINFOBean> ASSETSINFO) {
        this.ASSETSINFO = ASSETSINFO;
    }

    /**
     * Declared after its accessors but works like any other field; it may be null or empty, and
     * code that loops over it must handle both.
     */
    private List<ASSETSINFOBean> ASSETSINFO;
}

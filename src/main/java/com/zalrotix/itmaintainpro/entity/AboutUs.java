/*
 * Carries a record of string values as a mutable, serializable bean. Each private field has a
 * getter and setter pair that stores or returns the value unchanged, with no validation, no
 * defaults and no checks between fields. Every field stays null until its setter is called.
 */
package com.zalrotix.itmaintainpro.entity;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java object serialization. That succeeds
 * only if the object held in HEADSERVICEPHONE is itself serializable or null.
 */
public class AboutUs implements Serializable{

    private String GIFTPHONE;
    private String SERVERIP;
    private String EMAIL;
    private String VERSION;
    private String RECID;
    private String SERVICEPHONE;
    private String COMPANY_EN;
    /**
     * This is the only field typed Object rather than String, so callers reading it must check or
     * cast its runtime type. Introduction declares the same name as a String.
     */
    private Object HEADSERVICEPHONE;
    private String COMPANY;
    private String TYPE;
    /**
     * LogoPath and InternalIP use mixed case while the other fields are upper case, and the
     * accessors copy each spelling, so property names derived from them differ in style.
     */
    private String LogoPath;
    private String InternalIP;

    public String getRECID() {
        return RECID;
    }

    public void setRECID(String RECID) {
        this.RECID = RECID;
    }

    public String getCOMPANY() {
        return COMPANY;
    }

    public void setCOMPANY(String COMPANY) {
        this.COMPANY = COMPANY;
    }

    public String getCOMPANY_EN() {
        return COMPANY_EN;
    }

    public void setCOMPANY_EN(String COMPANY_EN) {
        this.COMPANY_EN = COMPANY_EN;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getGIFTPHONE() {
        return GIFTPHONE;
    }

    public void setGIFTPHONE(String GIFTPHONE) {
        this.GIFTPHONE = GIFTPHONE;
    }

    public Object getHEADSERVICEPHONE() {
        return HEADSERVICEPHONE;
    }

    public void setHEADSERVICEPHONE(Object HEADSERVICEPHONE) {
        this.HEADSERVICEPHONE = HEADSERVICEPHONE;
    }

    public String getSERVICEPHONE() {
        return SERVICEPHONE;
    }

    public void setSERVICEPHONE(String SERVICEPHONE) {
        this.SERVICEPHONE = SERVICEPHONE;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public String getSERVERIP() {
        return SERVERIP;
    }

    public void setSERVERIP(String SERVERIP) {
        this.SERVERIP = SERVERIP;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getLogoPath() {
        return LogoPath;
    }

    public void setLogoPath(String LogoPath) {
        this.LogoPath = LogoPath;
    }

    public String getInternalIP() {
        return InternalIP;
    }

    public void setInternalIP(String InternalIP) {
        this.InternalIP = InternalIP;
    }
}

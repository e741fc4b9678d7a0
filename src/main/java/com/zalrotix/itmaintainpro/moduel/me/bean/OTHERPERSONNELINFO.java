/*
 * Holds one person's profile data as a serializable value object: a set of String fields, each
 * read and written through its own plain getter and setter, with no logic, checks or derived
 * values between them. Callers fill it through the setters and read it back through the getters,
 * and nothing in the class ties one field to another.
 */
package com.zalrotix.itmaintainpro.moduel.me.bean;

import java.io.Serializable;

/**
 * Declares no constructor, so Java supplies the public no-argument one, and every field starts as
 * null until its setter runs.
 */
public class OTHERPERSONNELINFO implements Serializable {
    /**
     * Every field is a String, including the ones named as counts or flags, so any arithmetic or
     * comparison needs the caller to parse the text and to handle null or non-numeric values.
     */
    private String ICARECOUNT;
    private String CAREMECOUNT;
    private String QCOUNT;
    private String CCOUNT;
    private String ACOUNT;
    private String SCOUNT;
    private String CAREFLAG;
    private String LOGINID;
    private String HEADURL;
    private String SIGNATURE;
    private String DISPLAYNAME;
    private String SIGNCOUNT;
    private String SIGNFLAG;
    private String VCOIN;

    public String getICARECOUNT() {
        return ICARECOUNT;
    }

    /**
     * Each setter stores the given reference as is, with no trimming or validation, and passing
     * null clears the field.
     */
    public void setICARECOUNT(String ICARECOUNT) {
        this.ICARECOUNT = ICARECOUNT;
    }

    public String getCAREMECOUNT() {
        return CAREMECOUNT;
    }

    public void setCAREMECOUNT(String CAREMECOUNT) {
        this.CAREMECOUNT = CAREMECOUNT;
    }

    public String getQCOUNT() {
        return QCOUNT;
    }

    public void setQCOUNT(String QCOUNT) {
        this.QCOUNT = QCOUNT;
    }

    public String getCCOUNT() {
        return CCOUNT;
    }

    public void setCCOUNT(String CCOUNT) {
        this.CCOUNT = CCOUNT;
    }

    public String getACOUNT() {
        return ACOUNT;
    }

    public void setACOUNT(String ACOUNT) {
        this.ACOUNT = ACOUNT;
    }

    public String getSCOUNT() {
        return SCOUNT;
    }

    public void setSCOUNT(String SCOUNT) {
        this.SCOUNT = SCOUNT;
    }

    public String getCAREFLAG() {
        return CAREFLAG;
    }

    public void setCAREFLAG(String CAREFLAG) {
        this.CAREFLAG = CAREFLAG;
    }

    public String getLOGINID() {
        return LOGINID;
    }

    public void setLOGINID(String LOGINID) {
        this.LOGINID = LOGINID;
    }

    public String getHEADURL() {
        return HEADURL;
    }

    public void setHEADURL(String HEADURL) {
        this.HEADURL = HEADURL;
    }

    public String getSIGNATURE() {
        return SIGNATURE;
    }

    public void setSIGNATURE(String SIGNATURE) {
        this.SIGNATURE = SIGNATURE;
    }

    public String getDISPLAYNAME() {
        return DISPLAYNAME;
    }

    public void setDISPLAYNAME(String DISPLAYNAME) {
        this.DISPLAYNAME = DISPLAYNAME;
    }

    public String getSIGNCOUNT() {
        return SIGNCOUNT;
    }

    public void setSIGNCOUNT(String SIGNCOUNT) {
        this.SIGNCOUNT = SIGNCOUNT;
    }

    public String getSIGNFLAG() {
        return SIGNFLAG;
    }

    public void setSIGNFLAG(String SIGNFLAG) {
        this.SIGNFLAG = SIGNFLAG;
    }

    public String getVCOIN() {
        return VCOIN;
    }

    public void setVCOIN(String VCOIN) {
        this.VCOIN = VCOIN;
    }
}

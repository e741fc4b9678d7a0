/*
 * Holds a person's profile data as a serializable value object with the same String fields as
 * OTHERPERSONNELINFO plus FRIENDFLAG, UNITID and UNITNAME. The only constructor fills LOGINID,
 * HEADURL and DISPLAYNAME, and every other field stays null until its setter is called. All access
 * goes through plain getters and setters that store and return the reference unchanged, with no
 * checks or derived values.
 */
package com.zalrotix.itmaintainpro.moduel.me.bean;

import java.io.Serializable;

/**
 * Because a constructor is declared, Java generates no no-argument one, so code can only create an
 * instance by passing the three identifying values.
 */
public class PERSONNELINFO implements Serializable {


    /**
     * All fields are Strings, counts and flags included, so callers must parse them and handle
     * null before doing arithmetic or comparisons.
     */
    private String FRIENDFLAG;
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
    private String UNITID;//单位ID
    private String UNITNAME;//单位名称


    public String getUNITID() {
        return UNITID;
    }

    public void setUNITID(String UNITID) {
        this.UNITID = UNITID;
    }

    public String getUNITNAME() {
        return UNITNAME;
    }

    public void setUNITNAME(String UNITNAME) {
        this.UNITNAME = UNITNAME;
    }

    /**
     * Sets only these three fields and accepts null for any of them, while FRIENDFLAG, the unit
     * fields and the rest remain null.
     */
    public PERSONNELINFO(String LOGINID, String HEADURL, String DISPLAYNAME){
        this.LOGINID = LOGINID;
        this.HEADURL = HEADURL;
        this.DISPLAYNAME = DISPLAYNAME;
    }

    public String getFRIENDFLAG() {
        return FRIENDFLAG;
    }

    public void setFRIENDFLAG(String FRIENDFLAG) {
        this.FRIENDFLAG = FRIENDFLAG;
    }

    public String getICARECOUNT() {
        return ICARECOUNT;
    }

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

    /**
     * LOGINID, HEADURL and DISPLAYNAME stay mutable after construction, so a setter can replace or
     * null out a value the constructor supplied.
     */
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

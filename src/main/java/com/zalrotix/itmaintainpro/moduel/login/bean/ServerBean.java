/*
 * A serializable record of string properties that describes one server entry. It is filled either
 * all at once through the thirteen-argument constructor or one field at a time through setters.
 * LoginXmlDomService uses the empty constructor and then sets fields by reflection, copying each
 * XML child element whose tag name equals a field name. That makes the declared field names part
 * of the parsing contract. UserBean keeps one instance of it as a field.
 */
package com.zalrotix.itmaintainpro.moduel.login.bean;

import java.io.Serializable;

/**
 * Serializable lets UserBean, which is itself Serializable, carry this object in its mServerBean
 * field; a field of a non-serializable type added here would make Java serialization of either
 * object throw.
 */
public class ServerBean implements Serializable {

    /**
     * The upper-case field names are compared with XML tag names by exact, case-sensitive equality
     * in parseXMLByServerBean, so renaming a field stops the matching tag from being copied into
     * it.
     */
    private String RECID;
    private String COMPANY;
    private String COMPANY_EN;
    private String EMAIL;
    private String GIFTPHONE;
    private String HEADSERVICEPHONE;
    private String SERVICEPHONE;
    private String VERSION;
    private String SERVERNAME;
    private String SERVERIP;
    private String TYPE;
    private String LOGOPATH;
    private String COPYRIGHT;

    /**
     * parseXMLByServerBean needs this constructor: it creates an empty bean, so every field stays
     * null until a matching child element is found.
     */
    public ServerBean(){

    }

    /**
     * Parameters follow field declaration order, and all are String, so swapping two arguments
     * still compiles and silently stores values in the wrong fields.
     */
    public ServerBean(String RECID, String COMPANY, String COMPANY_EN, String EMAIL, String GIFTPHONE, String HEADSERVICEPHONE, String SERVICEPHONE, String VERSION, String SERVERNAME, String SERVERIP, String TYPE, String LOGOPATH, String COPYRIGHT) {
        this.RECID = RECID;
        this.COMPANY = COMPANY;
        this.COMPANY_EN = COMPANY_EN;
        this.EMAIL = EMAIL;
        this.GIFTPHONE = GIFTPHONE;
        this.HEADSERVICEPHONE = HEADSERVICEPHONE;
        this.SERVICEPHONE = SERVICEPHONE;
        this.VERSION = VERSION;
        this.SERVERNAME = SERVERNAME;
        this.SERVERIP = SERVERIP;
        this.TYPE = TYPE;
        this.LOGOPATH = LOGOPATH;
        this.COPYRIGHT = COPYRIGHT;
    }

    public String getCOPYRIGHT() {
        return COPYRIGHT;
    }

    public void setCOPYRIGHT(String COPYRIGHT) {
        this.COPYRIGHT = COPYRIGHT;
    }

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

    public String getHEADSERVICEPHONE() {
        return HEADSERVICEPHONE;
    }

    public void setHEADSERVICEPHONE(String HEADSERVICEPHONE) {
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

    public String getSERVERNAME() {
        return SERVERNAME;
    }

    public void setSERVERNAME(String SERVERNAME) {
        this.SERVERNAME = SERVERNAME;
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

    public String getLOGOPATH() {
        return LOGOPATH;
    }

    public void setLOGOPATH(String LOGOPATH) {
        this.LOGOPATH = LOGOPATH;
    }

    @Override
    public String toString() {
        return "ServerBean{" +
                "RECID='" + RECID + '\'' +
                ", COMPANY='" + COMPANY + '\'' +
                ", COMPANY_EN='" + COMPANY_EN + '\'' +
                ", EMAIL='" + EMAIL + '\'' +
                ", GIFTPHONE='" + GIFTPHONE + '\'' +
                ", HEADSERVICEPHONE='" + HEADSERVICEPHONE + '\'' +
                ", SERVICEPHONE='" + SERVICEPHONE + '\'' +
                ", VERSION='" + VERSION + '\'' +
                ", SERVERNAME='" + SERVERNAME + '\'' +
                ", SERVERIP='" + SERVERIP + '\'' +
                ", TYPE='" + TYPE + '\'' +
                ", LOGOPATH='" + LOGOPATH + '\'' +
                '}';
    }
}

package com.zalrotix.itmaintainpro.entity;

/**
 * No conversion between Introduction and AboutUs exists in these classes. Copying one into the
 * other means calling each setter, with LOGOPATH matched to LogoPath.
 */
public class Introduction {

    private String VERSION;
    private String SERVERNAME;
    private String COPYRIGHT;
    /**
     * A String here, so assigning from the Object-typed AboutUs field of the same name needs a
     * cast or toString, and toString on a null value throws NullPointerException.
     */
    private String HEADSERVICEPHONE;
    private String RECID;
    private String SERVICEPHONE;
    private String COMPANY_EN;
    private String COMPANY;
    private String EMAIL;
    private String GIFTPHONE;
    private String SERVERIP;
    private String TYPE;
    private String LOGOPATH;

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

    public String getCOPYRIGHT() {
        return COPYRIGHT;
    }

    public void setCOPYRIGHT(String COPYRIGHT) {
        this.COPYRIGHT = COPYRIGHT;
    }
}

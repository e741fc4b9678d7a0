/*
 * Holds one answer record as ten String fields with plain getters and setters; nothing is parsed,
 * checked or defaulted, so every value stays exactly the String that was set, null included.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets an instance go through Java serialization, for example into a
 * Bundle or Intent extra; this works because every field is a String, which is serializable too.
 */
public class ANSWERINFOBean implements Serializable {

    private String COMMENTSNUMBER;
    private String CREATEDDATETIME;
    private String ISTHUMB;
    private String ANSWEDRBY;
    private String HEADURL;
    private String PRAISENUMBER;
    private String COMMENTSID;
    private String ANSWEDRBYNAME;
    private String CONTENT;
    private String CANOPERATE;

    /**
     * Each getter returns null until its matching setter has been called, because no field has an
     * initial value.
     */
    public String getCOMMENTSNUMBER() {
        return COMMENTSNUMBER;
    }

    public void setCOMMENTSNUMBER(String COMMENTSNUMBER) {
        this.COMMENTSNUMBER = COMMENTSNUMBER;
    }

    public String getCREATEDDATETIME() {
        return CREATEDDATETIME;
    }

    public void setCREATEDDATETIME(String CREATEDDATETIME) {
        this.CREATEDDATETIME = CREATEDDATETIME;
    }

    public String getISTHUMB() {
        return ISTHUMB;
    }

    public void setISTHUMB(String ISTHUMB) {
        this.ISTHUMB = ISTHUMB;
    }

    public String getANSWEDRBY() {
        return ANSWEDRBY;
    }

    public void setANSWEDRBY(String ANSWEDRBY) {
        this.ANSWEDRBY = ANSWEDRBY;
    }

    public String getHEADURL() {
        return HEADURL;
    }

    public void setHEADURL(String HEADURL) {
        this.HEADURL = HEADURL;
    }

    public String getPRAISENUMBER() {
        return PRAISENUMBER;
    }

    public void setPRAISENUMBER(String PRAISENUMBER) {
        this.PRAISENUMBER = PRAISENUMBER;
    }

    public String getCOMMENTSID() {
        return COMMENTSID;
    }

    public void setCOMMENTSID(String COMMENTSID) {
        this.COMMENTSID = COMMENTSID;
    }

    public String getANSWEDRBYNAME() {
        return ANSWEDRBYNAME;
    }

    public void setANSWEDRBYNAME(String ANSWEDRBYNAME) {
        this.ANSWEDRBYNAME = ANSWEDRBYNAME;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getCANOPERATE() {
        return CANOPERATE;
    }

    public void setCANOPERATE(String CANOPERATE) {
        this.CANOPERATE = CANOPERATE;
    }
}

/*
 * Carries two String values, KNOWLEDGEID and NEWCOMMENTSID, through plain getters and setters;
 * each stays null until set and is stored without checks.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge.bean;

public class AddDoneBean {

    private String KNOWLEDGEID;
    private String NEWCOMMENTSID;

    public String getKNOWLEDGEID() {
        return KNOWLEDGEID;
    }

    public void setKNOWLEDGEID(String KNOWLEDGEID) {
        this.KNOWLEDGEID = KNOWLEDGEID;
    }

    public String getNEWCOMMENTSID() {
        return NEWCOMMENTSID;
    }

    public void setNEWCOMMENTSID(String NEWCOMMENTSID) {
        this.NEWCOMMENTSID = NEWCOMMENTSID;
    }
}

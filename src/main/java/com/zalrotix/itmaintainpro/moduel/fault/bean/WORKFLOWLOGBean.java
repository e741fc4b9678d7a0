/*
 * Records one step of a work order's workflow: an id, when and by whom it was handled, the
 * content, the action taken and a phone. Every field is a String stored and returned unchanged,
 * and FaultDetailsWhole holds one instance as its WORKFLOWLOG part.
 */
package com.zalrotix.itmaintainpro.moduel.fault.bean;

public class WORKFLOWLOGBean {

    private String RECID;//id
    public String getRECID() {
        return RECID;
    }

    public void setRECID(String RECID) {
        this.RECID = RECID;
    }


    public String getHANDLETIME() {
        return HANDLETIME;
    }

    public void setHANDLETIME(String HANDLETIME) {
        this.HANDLETIME = HANDLETIME;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    public String getFLOWACTION() {
        return FLOWACTION;
    }

    public void setFLOWACTION(String FLOWACTION) {
        this.FLOWACTION = FLOWACTION;
    }

    public String getHANDLER() {
        return HANDLER;
    }

    public void setHANDLER(String HANDLER) {
        this.HANDLER = HANDLER;
    }

    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    /**
     * Prints every field in quotes, so an unset HANDLER shows as HANDLER='null';
     * FaultDetailsWhole's toString embeds this text.
     */
    @Override
    public String toString() {
        return "WORKFLOWLOGBean{" +
                "RECID='" + RECID + '\'' +
                ", HANDLETIME='" + HANDLETIME + '\'' +
                ", CONTENT='" + CONTENT + '\'' +
                ", FLOWACTION='" + FLOWACTION + '\'' +
                ", HANDLER='" + HANDLER + '\'' +
                ", PHONE='" + PHONE + '\'' +
                '}';
    }


    /**
     * HANDLETIME is text, so ordering log entries by time needs the caller to parse it first.
     */
    private String HANDLETIME;//处理时间
    private String CONTENT;//处理内容
    private String FLOWACTION;//当前动作
    private String HANDLER;//处理人
    private String PHONE;//电话


}

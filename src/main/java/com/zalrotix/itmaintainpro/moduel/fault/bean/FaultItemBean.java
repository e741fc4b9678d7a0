/*
 * Describes one work order as an entry in a list: its ids, subject, level, status and code, score,
 * timing strings, current action and handler, flags for whether it can be operated on and whether
 * it was scored, reminder flags with a supervisor phone, an engineer id, coordinates and a
 * LISTINFO text. All values are Strings that are null until set and returned unchanged, so times,
 * scores and coordinates need parsing by whoever reads them. Unlike FaultDetailsBean it declares
 * no toString, so printing it gives Object's default form.
 */
package com.zalrotix.itmaintainpro.moduel.fault.bean;

public class FaultItemBean {
    private String RESPONSETIME;// 响应时间
    private String COMPLETETIME;//计划完成时间
    private String REALRESPONSETIME;//实际完成时间
    private String SUBJECT;//工单主题
    private String CURACTION;//当前按钮状态
    private String LASTTIME;//剩余时间


    public String getCURRENTHANDLE() {
        return CURRENTHANDLE;
    }

    public void setCURRENTHANDLE(String CURRENTHANDLE) {
        this.CURRENTHANDLE = CURRENTHANDLE;
    }

    private String CURRENTHANDLE;//当前处理人
    /**
     * ENGINGINEERID and ENGINEERID are two separate fields with separate accessors; setting one
     * leaves the other untouched, so callers must read the one that was filled.
     */
    public String getENGINGINEERID() {
        return ENGINGINEERID;
    }

    public void setENGINGINEERID(String ENGINGINEERID) {
        this.ENGINGINEERID = ENGINGINEERID;
    }

    private String ENGINGINEERID ;

    /**
     * LISTINFO carries no description; the bean stores and returns it without interpreting it.
     */
    public String getLISTINFO() {
        return LISTINFO;
    }

    public void setLISTINFO(String LISTINFO) {
        this.LISTINFO = LISTINFO;
    }

    private String LISTINFO;

    public String getWORKORDER_ID() {
        return WORKORDER_ID;
    }

    public void setWORKORDER_ID(String WORKORDER_ID) {
        this.WORKORDER_ID = WORKORDER_ID;
    }

    public String getWORKFLOW_ID() {
        return WORKFLOW_ID;
    }

    public void setWORKFLOW_ID(String WORKFLOW_ID) {
        this.WORKFLOW_ID = WORKFLOW_ID;
    }

    public String getSCORE() {
        return SCORE;
    }

    public void setSCORE(String SCORE) {
        this.SCORE = SCORE;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getSTATUSCODE() {
        return STATUSCODE;
    }

    public void setSTATUSCODE(String STATUSCODE) {
        this.STATUSCODE = STATUSCODE;
    }

    /**
     * To test whether the order can be operated on, use "1".equals(getFLAG()); a null flag then
     * counts as not operable, whereas Integer.parseInt would throw on null.
     */
    public String getFLAG() {
        return FLAG;
    }

    public void setFLAG(String FLAG) {
        this.FLAG = FLAG;
    }

    public String getEVALUATEFLAG() {
        return EVALUATEFLAG;
    }

    public void setEVALUATEFLAG(String EVALUATEFLAG) {
        this.EVALUATEFLAG = EVALUATEFLAG;
    }

    /**
     * The order id and the flow id are independent strings; nothing here ties them together or
     * checks that both are set.
     */
    private String WORKORDER_ID;//工单编号
    private String WORKFLOW_ID;//工单流程编号
    private String SCORE;//工单分数
    private String STATUS;//工单状态
    private String STATUSCODE;//工单状态代码
    private String FLAG;//是否可操作 1可操作 0不可
    private String EVALUATEFLAG;//是否评分


    /**
     * The fault level is kept as a string id, so any ordering by severity needs the caller to map
     * or parse it.
     */
    public String getFAULTLEVELID() {
        return FAULTLEVELID;
    }

    public void setFAULTLEVELID(String FAULTLEVELID) {
        this.FAULTLEVELID = FAULTLEVELID;
    }

    private String FAULTLEVELID;//故障等级



    public String getRESPONSETIME() {
        return RESPONSETIME;
    }

    public void setRESPONSETIME(String RESPONSETIME) {
        this.RESPONSETIME = RESPONSETIME;
    }

    public String getCOMPLETETIME() {
        return COMPLETETIME;
    }

    public void setCOMPLETETIME(String COMPLETETIME) {
        this.COMPLETETIME = COMPLETETIME;
    }

    public String getREALRESPONSETIME() {
        return REALRESPONSETIME;
    }

    public void setREALRESPONSETIME(String REALRESPONSETIME) {
        this.REALRESPONSETIME = REALRESPONSETIME;
    }

    public String getSUBJECT() {
        return SUBJECT;
    }

    public void setSUBJECT(String SUBJECT) {
        this.SUBJECT = SUBJECT;
    }

    public String getCURACTION() {
        return CURACTION;
    }

    public void setCURACTION(String CURACTION) {
        this.CURACTION = CURACTION;
    }

    /**
     * The remaining time is stored as given, not computed from COMPLETETIME, and the bean never
     * recalculates it.
     */
    public String getLASTTIME() {
        return LASTTIME;
    }

    public void setLASTTIME(String LASTTIME) {
        this.LASTTIME = LASTTIME;
    }

    public String getREMAINDDESK() {
        return REMAINDDESK;
    }

    public void setREMAINDDESK(String REMAINDDESK) {
        this.REMAINDDESK = REMAINDDESK;
    }

    public String getREMAINDENGINEER() {
        return REMAINDENGINEER;
    }

    public void setREMAINDENGINEER(String REMAINDENGINEER) {
        this.REMAINDENGINEER = REMAINDENGINEER;
    }

    public String getSUPERVISORPHONE() {
        return SUPERVISORPHONE;
    }

    public void setSUPERVISORPHONE(String SUPERVISORPHONE) {
        this.SUPERVISORPHONE = SUPERVISORPHONE;
    }

    private String REMAINDDESK;//是否提醒台长 1提醒 0不提醒
    private String REMAINDENGINEER;//是否提醒工程师 1提醒 0不提醒
    private String SUPERVISORPHONE;//台长电话

    private String ENGINEERID;

    public String getENGINEERID() {
        return ENGINEERID;
    }

    public void setENGINEERID(String ENGINEERID) {
        this.ENGINEERID = ENGINEERID;
    }

    /**
     * Longitude and latitude are strings; parse them, e.g. with Double.parseDouble, before any
     * distance or map use. That call throws NumberFormatException on non-numeric text and
     * NullPointerException on null.
     */
    public String getLNG() {
        return LNG;
    }

    public void setLNG(String LNG) {
        this.LNG = LNG;
    }

    public String getLAT() {
        return LAT;
    }

    public void setLAT(String LAT) {
        this.LAT = LAT;
    }

    private String LNG;

    private String LAT;
}

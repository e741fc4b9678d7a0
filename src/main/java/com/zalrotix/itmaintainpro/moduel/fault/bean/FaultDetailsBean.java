/*
 * Carries the basic details of one work order: its number, level, subject, requirements, project,
 * source, contact, location, three category levels, current handler and state, score, summary and
 * picture fields, plus a button status, an engineer id and two reminder flags. Every value is a
 * String that is null until set, and setters store exactly what they are given, so any time,
 * number or flag must be parsed by the caller. FaultDetailsWhole holds one of these as its DETAILS
 * part.
 */
package com.zalrotix.itmaintainpro.moduel.fault.bean;

public class FaultDetailsBean {
    /**
     * The actual response time is kept as text in whatever format it was set with, so comparing or
     * ordering times needs parsing by the caller.
     */
    public String getREALRESPONSETIME() {
        return REALRESPONSETIME;
    }

    public void setREALRESPONSETIME(String REALRESPONSETIME) {
        this.REALRESPONSETIME = REALRESPONSETIME;
    }

    private String REALRESPONSETIME;//实响应时间
    private String WORKORDERNUMBER;//工单编号
    private String FAULTLEVELID;// 故障等级
    private String SUBJECT;//工单主题
    private String WORKORDERDESC;//详细要求
    private String PROJECTNAME;//项目
    /**
     * WORKTYPE carries no description; it is stored and returned as given and is included in the
     * toString output.
     */
    private String WORKTYPE;

    public String getWORKORDERNUMBER() {
        return WORKORDERNUMBER;
    }

    public void setWORKORDERNUMBER(String WORKORDERNUMBER) {
        this.WORKORDERNUMBER = WORKORDERNUMBER;
    }

    public String getFAULTLEVELID() {
        return FAULTLEVELID;
    }

    public void setFAULTLEVELID(String FAULTLEVELID) {
        this.FAULTLEVELID = FAULTLEVELID;
    }

    public String getSUBJECT() {
        return SUBJECT;
    }

    public void setSUBJECT(String SUBJECT) {
        this.SUBJECT = SUBJECT;
    }

    public String getWORKORDERDESC() {
        return WORKORDERDESC;
    }

    public void setWORKORDERDESC(String WORKORDERDESC) {
        this.WORKORDERDESC = WORKORDERDESC;
    }

    public String getPROJECTNAME() {
        return PROJECTNAME;
    }

    public void setPROJECTNAME(String PROJECTNAME) {
        this.PROJECTNAME = PROJECTNAME;
    }

    public String getWORKTYPE() {
        return WORKTYPE;
    }

    public void setWORKTYPE(String WORKTYPE) {
        this.WORKTYPE = WORKTYPE;
    }

    public String getSOURCENAME() {
        return SOURCENAME;
    }

    public void setSOURCENAME(String SOURCENAME) {
        this.SOURCENAME = SOURCENAME;
    }

    public String getCONTACTS() {
        return CONTACTS;
    }

    public void setCONTACTS(String CONTACTS) {
        this.CONTACTS = CONTACTS;
    }

    public String getCONTACTNUMBER() {
        return CONTACTNUMBER;
    }

    public void setCONTACTNUMBER(String CONTACTNUMBER) {
        this.CONTACTNUMBER = CONTACTNUMBER;
    }

    public String getUNITNAME() {
        return UNITNAME;
    }

    public void setUNITNAME(String UNITNAME) {
        this.UNITNAME = UNITNAME;
    }

    public String getADDRESS() {
        return ADDRESS;
    }

    public void setADDRESS(String ADDRESS) {
        this.ADDRESS = ADDRESS;
    }

    public String getCATALOGNAME() {
        return CATALOGNAME;
    }

    public void setCATALOGNAME(String CATALOGNAME) {
        this.CATALOGNAME = CATALOGNAME;
    }

    public String getITEMNAME() {
        return ITEMNAME;
    }

    public void setITEMNAME(String ITEMNAME) {
        this.ITEMNAME = ITEMNAME;
    }

    public String getCONTENTNAME() {
        return CONTENTNAME;
    }

    public void setCONTENTNAME(String CONTENTNAME) {
        this.CONTENTNAME = CONTENTNAME;
    }

    public String getCURRENT_HANDLERNAME() {
        return CURRENT_HANDLERNAME;
    }

    public void setCURRENT_HANDLERNAME(String CURRENT_HANDLERNAME) {
        this.CURRENT_HANDLERNAME = CURRENT_HANDLERNAME;
    }

    public String getCURRENTHANDLE() {
        return CURRENTHANDLE;
    }

    public void setCURRENTHANDLE(String CURRENTHANDLE) {
        this.CURRENTHANDLE = CURRENTHANDLE;
    }

    public String getWFTYPE() {
        return WFTYPE;
    }

    public void setWFTYPE(String WFTYPE) {
        this.WFTYPE = WFTYPE;
    }

    /**
     * The score is a string, so arithmetic on it needs parsing first, and Integer.parseInt throws
     * on a null or non-numeric value.
     */
    public String getSCORE() {
        return SCORE;
    }

    public void setSCORE(String SCORE) {
        this.SCORE = SCORE;
    }

    public String getCONTENT() {
        return CONTENT;
    }

    public void setCONTENT(String CONTENT) {
        this.CONTENT = CONTENT;
    }

    /**
     * Both picture fields hold whatever string was set; the bean does not split, decode or load
     * them.
     */
    public String getFAULTPICTURE() {
        return FAULTPICTURE;
    }

    public void setFAULTPICTURE(String FAULTPICTURE) {
        this.FAULTPICTURE = FAULTPICTURE;
    }

    public String getSOLVEPICTURE() {
        return SOLVEPICTURE;
    }

    public void setSOLVEPICTURE(String SOLVEPICTURE) {
        this.SOLVEPICTURE = SOLVEPICTURE;
    }

    /**
     * Fields are declared after their accessors; the order has no effect, since these private
     * fields are reached only through their getters, setters and toString.
     */
    private String SOURCENAME;//故障来源
    private String CONTACTS;//联系人
    private String CONTACTNUMBER;//联系电话
    private String UNITNAME;//故障位置
    private String ADDRESS;//详细地址
    private String CATALOGNAME;//一级分类名称
    private String ITEMNAME;//二级分类名称
    private String CONTENTNAME;//三级分类名称
    private String CURRENT_HANDLERNAME;//当前处理人
    private String CURRENTHANDLE;//当前处理状态
    private String WFTYPE;//处理详情
    private String SCORE;//考核分
    private String CONTENT;//问题摘要
    private String FAULTPICTURE;//故障图片
    private String SOLVEPICTURE;//解决图片


    /**
     * The button status code is stored as text, and the bean holds no list of valid codes, so it
     * accepts any value.
     */
    private String STATUSCODE;//当前按钮状态
    private String ENGINEERID;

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

    /**
     * These flags are strings, not booleans: test them with "1".equals(value), which treats null
     * as no reminder, instead of parsing them to numbers.
     */
    private String REMAINDDESK;//是否提醒台长 1提醒 0不提醒
    private String REMAINDENGINEER;//是否提醒工程师 1提醒 0不提醒
    public String getSTATUSCODE() {
        return STATUSCODE;
    }

    public void setSTATUSCODE(String STATUSCODE) {
        this.STATUSCODE = STATUSCODE;
    }

    /**
     * Builds a readable dump by joining each listed field in quotes, and a null field prints as
     * the text null, e.g. an unset SUBJECT gives SUBJECT='null'. REALRESPONSETIME, STATUSCODE,
     * ENGINEERID, REMAINDDESK and REMAINDENGINEER are not part of the output, so logs built from
     * it will not show them.
     */
    @Override
    public String toString() {
        return "FaultDetailsBean{" +
                "WORKORDERNUMBER='" + WORKORDERNUMBER + '\'' +
                ", FAULTLEVELID='" + FAULTLEVELID + '\'' +
                ", SUBJECT='" + SUBJECT + '\'' +
                ", WORKORDERDESC='" + WORKORDERDESC + '\'' +
                ", PROJECTNAME='" + PROJECTNAME + '\'' +
                ", WORKTYPE='" + WORKTYPE + '\'' +
                ", SOURCENAME='" + SOURCENAME + '\'' +
                ", CONTACTS='" + CONTACTS + '\'' +
                ", CONTACTNUMBER='" + CONTACTNUMBER + '\'' +
                ", UNITNAME='" + UNITNAME + '\'' +
                ", ADDRESS='" + ADDRESS + '\'' +
                ", CATALOGNAME='" + CATALOGNAME + '\'' +
                ", ITEMNAME='" + ITEMNAME + '\'' +
                ", CONTENTNAME='" + CONTENTNAME + '\'' +
                ", CURRENT_HANDLERNAME='" + CURRENT_HANDLERNAME + '\'' +
                ", CURRENTHANDLE='" + CURRENTHANDLE + '\'' +
                ", WFTYPE='" + WFTYPE + '\'' +
                ", SCORE='" + SCORE + '\'' +
                ", CONTENT='" + CONTENT + '\'' +
                ", FAULTPICTURE='" + FAULTPICTURE + '\'' +
                ", SOLVEPICTURE='" + SOLVEPICTURE + '\'' +
                '}';
    }

    /**
     * Pairs with the ENGINEERID field declared next to STATUSCODE; the id is kept as a string and
     * never checked.
     */
    public String getENGINEERID() {
        return ENGINEERID;
    }

    public void setENGINEERID(String ENGINEERID) {
        this.ENGINEERID = ENGINEERID;
    }
}

/*
 * Holds one parsed reply carrying a single person's profile and counters, wrapped in the same
 * envelope shape used elsewhere here: status text fields plus a data part. The data part is a flat
 * set of String fields with plain getters and setters and no validation, so values come back
 * exactly as set and unset ones read null. Both classes implement Serializable, letting the whole
 * reply be passed as one serialized object.
 */
package com.zalrotix.itmaintainpro.entity;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, any change to the fields of this class or DataBean changes
 * the computed id and stops data serialized before the change from being read back.
 */
public class MyInfo implements Serializable {

  /**
   * Null until set; nothing here substitutes an empty DataBean.
   */
  private DataBean data;
  private String errorCode;
  private String errorMsg;
  /**
   * resCode and errorCode are text and are not interpreted by this class.
   */
  private String resCode;
  private String responseTime;

  public DataBean getData() {
    return data;
  }

  public void setData(DataBean data) {
    this.data = data;
  }

  public String getErrorCode() {
    return errorCode;
  }

  public void setErrorCode(String errorCode) {
    this.errorCode = errorCode;
  }

  public String getErrorMsg() {
    return errorMsg;
  }

  public void setErrorMsg(String errorMsg) {
    this.errorMsg = errorMsg;
  }

  public String getResCode() {
    return resCode;
  }

  public void setResCode(String resCode) {
    this.resCode = resCode;
  }

  public String getResponseTime() {
    return responseTime;
  }

  public void setResponseTime(String responseTime) {
    this.responseTime = responseTime;
  }

  /**
   * Every field is a String, even those that look like counts or flags, so callers must parse
   * numbers themselves and compare flags as text; a null from any getter only means the value was
   * never set.
   */
  public static class DataBean implements Serializable {

    private String anumber;
    private String careflag;
    private String cnumber;
    /**
     * curdate, lastdate and signdate are kept as raw text; no date parsing or time-zone handling
     * takes place here.
     */
    private String curdate;
    private String friendflag;
    private String head;
    private String icnumber;
    private String knumber;
    private String lastdate;
    private String name;
    private String nname;
    private String qnumber;
    private String recId;
    private String signature;
    private String signdate;
    /**
     * signflag and signin are separate fields with no link kept between them in this class;
     * setting one leaves the other unchanged.
     */
    private String signflag;
    private String signin;
    private String snumber;
    private String unitid;
    private String unitname;
    /**
     * vcoin is text too; arithmetic on it needs parsing first.
     */
    private String vcoin;

    public String getAnumber() {
      return anumber;
    }

    public void setAnumber(String anumber) {
      this.anumber = anumber;
    }

    public String getCareflag() {
      return careflag;
    }

    public void setCareflag(String careflag) {
      this.careflag = careflag;
    }

    public String getCnumber() {
      return cnumber;
    }

    public void setCnumber(String cnumber) {
      this.cnumber = cnumber;
    }

    public String getCurdate() {
      return curdate;
    }

    public void setCurdate(String curdate) {
      this.curdate = curdate;
    }

    public String getFriendflag() {
      return friendflag;
    }

    public void setFriendflag(String friendflag) {
      this.friendflag = friendflag;
    }

    public String getHead() {
      return head;
    }

    public void setHead(String head) {
      this.head = head;
    }

    public String getIcnumber() {
      return icnumber;
    }

    public void setIcnumber(String icnumber) {
      this.icnumber = icnumber;
    }

    public String getKnumber() {
      return knumber;
    }

    public void setKnumber(String knumber) {
      this.knumber = knumber;
    }

    public String getLastdate() {
      return lastdate;
    }

    public void setLastdate(String lastdate) {
      this.lastdate = lastdate;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getNname() {
      return nname;
    }

    public void setNname(String nname) {
      this.nname = nname;
    }

    public String getQnumber() {
      return qnumber;
    }

    public void setQnumber(String qnumber) {
      this.qnumber = qnumber;
    }

    public String getRecId() {
      return recId;
    }

    public void setRecId(String recId) {
      this.recId = recId;
    }

    public String getSignature() {
      return signature;
    }

    public void setSignature(String signature) {
      this.signature = signature;
    }

    public String getSigndate() {
      return signdate;
    }

    public void setSigndate(String signdate) {
      this.signdate = signdate;
    }

    public String getSignflag() {
      return signflag;
    }

    public void setSignflag(String signflag) {
      this.signflag = signflag;
    }

    public String getSignin() {
      return signin;
    }

    public void setSignin(String signin) {
      this.signin = signin;
    }

    public String getSnumber() {
      return snumber;
    }

    public void setSnumber(String snumber) {
      this.snumber = snumber;
    }

    public String getUnitid() {
      return unitid;
    }

    public void setUnitid(String unitid) {
      this.unitid = unitid;
    }

    public String getUnitname() {
      return unitname;
    }

    public void setUnitname(String unitname) {
      this.unitname = unitname;
    }

    public String getVcoin() {
      return vcoin;
    }

    public void setVcoin(String vcoin) {
      this.vcoin = vcoin;
    }
  }
}

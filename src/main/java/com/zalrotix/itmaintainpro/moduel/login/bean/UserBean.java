/*
 * A serializable holder for a logged-in user's session data. It keeps a record id, token, result
 * text, role strings, a create-work flag and a nested chat token record. It also holds references
 * to a ServerBean and to personnel and area objects. Most accessors read or write a field
 * unchanged. The exception is getRole, which converts the stored role through
 * DataUtils.unicodeToString each time it is read.
 */
package com.zalrotix.itmaintainpro.moduel.login.bean;

import com.zalrotix.itmaintainpro.moduel.me.bean.PERSONNELAREA;
import com.zalrotix.itmaintainpro.moduel.me.bean.PERSONNELINFO;
import com.zalrotix.itmaintainpro.utils.DataUtils;

import java.io.Serializable;

/**
 * 功能：用户实体类
 */
public class UserBean implements Serializable {
    private String user_recId; //用户RECID
    private String token; //用户TOKEN
    private String result;
    /**
     * Defaults to false until setCancreateWork is called, so an unfilled bean reports that work
     * cannot be created.
     */
    private boolean cancreateWork;
    private String roles;   //角色
    /**
     * Starts as an empty string rather than null, so getRole passes "" to the conversion when no
     * role was ever set.
     */
    private String role = "";   //当前角色
    private RongtokenBean rongtoken; //融云的TOKEN
    private String multi_roles; //所有角色
    private String workorderIP;    //工单对外IP

    private ServerBean mServerBean;//后台服务者信息

    /**
     * 用户的个人信息
     */
    private PERSONNELINFO mPERSONNELINFO;

    private PERSONNELAREA mPERSONNELAREA;

    private SubtAreaBean mParentAreaBean;

    public PERSONNELINFO getmPERSONNELINFO() {
        return mPERSONNELINFO;
    }

    public void setmPERSONNELINFO(PERSONNELINFO mPERSONNELINFO) {
        this.mPERSONNELINFO = mPERSONNELINFO;
    }

    public PERSONNELAREA getmPERSONNELAREA() {
        return mPERSONNELAREA;
    }

    public void setmPERSONNELAREA(PERSONNELAREA mPERSONNELAREA) {
        this.mPERSONNELAREA = mPERSONNELAREA;
    }

    public SubtAreaBean getmParentAreaBean() {
        return mParentAreaBean;
    }

    public void setmParentAreaBean(SubtAreaBean mParentAreaBean) {
        this.mParentAreaBean = mParentAreaBean;
    }

    public ServerBean getmServerBean() {
        return mServerBean;
    }

    public void setmServerBean(ServerBean mServerBean) {
        this.mServerBean = mServerBean;
    }

    public String getRoles() {
        return roles;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getUser_recId() {
        return user_recId;
    }

    public void setUser_recId(String user_recId) {
        this.user_recId = user_recId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isCancreateWork() {
        return cancreateWork;
    }

    public void setCancreateWork(boolean cancreateWork) {
        this.cancreateWork = cancreateWork;
    }

    public RongtokenBean getRongtoken() {
        return rongtoken;
    }

    public void setRongtoken(RongtokenBean rongtoken) {
        this.rongtoken = rongtoken;
    }

    public String getMulti_roles() {
        return multi_roles;
    }

    public void setMulti_roles(String multi_roles) {
        this.multi_roles = multi_roles;
    }

    public String getWorkorderIP() {
        return workorderIP;
    }

    public void setWorkorderIP(String workorderIP) {
        this.workorderIP = workorderIP;
    }


    /**
     * Conversion happens on every read and never on write, so the field keeps the raw form.
     * Calling setRole(getRole()) therefore replaces it with the converted text.
     */
    public String getRole() {
        return DataUtils.unicodeToString(role);
    }

    public void setRole(String role) {
        this.role = role;
    }

    /**
     * A static nested type, so it can be created without a UserBean; it is Serializable so it can
     * be stored in UserBean's rongtoken field. code defaults to 0 until it is set.
     */
    public static class RongtokenBean implements Serializable {

        private int code;
        private String token;
        private String userId;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}

/*
 * Gson target for the own-profile reply, with resCode and errorMsg at the top and the profile
 * under data.getPersonalVo, read back through getGetPersonalVo.
 */
package com.zalrotix.itmaintainpro.entity;

import java.io.Serializable;

/**
 * Own profile reply: {resCode, errorMsg, data:{getPersonalVo:{...}}}. The profile is saved as "personalInfo".
 */
public class PersonalInfo {
    private String resCode;
    private String errorMsg;
    private DataBean data;

    public String getResCode() { return resCode; }
    public String getErrorMsg() { return errorMsg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private GetPersonalVoBean getPersonalVo;

        public GetPersonalVoBean getGetPersonalVo() { return getPersonalVo; }

        /**
         * Serializable so the profile can be stored as one object, and every field is a String,
         * which keeps that working.
         */
        public static class GetPersonalVoBean implements Serializable {
            /**
             * Area and unit each come as an id plus a display name, and both parts are kept as
             * sent.
             */
            private String areaId;
            private String areaName;
            private String headUrl;
            private String phone;
            private String signature;
            private String unitId;
            private String unitName;
            private String userName;

            public String getAreaId() { return areaId; }
            public String getAreaName() { return areaName; }
            public String getHeadUrl() { return headUrl; }
            public String getPhone() { return phone; }
            public String getSignature() { return signature; }
            public String getUnitId() { return unitId; }
            public String getUnitName() { return unitName; }
            public String getUserName() { return userName; }
        }
    }
}

/*
 * Gson target for the login reply, where only data.user is mapped. UserBean is Serializable so the
 * whole user, tokens included, can be stored as one object, and any field added to it must be
 * serializable too.
 */
package com.zalrotix.itmaintainpro.entity;

import java.io.Serializable;

/**
 * Login reply data: {data:{user:{...}}}. The user is kept under "User" by Java serialization.
 */
public class LoginBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private UserBean user;

        public UserBean getUser() { return user; }

        public static class UserBean implements Serializable {
            private String token;
            private String rongtoken;
            private String rongUserId;
            private String roleName;
            private String userRecId;
            /**
             * Left false when the reply omits it, so a missing flag reads as not allowed.
             */
            private boolean canCreateWorkOrder;

            public String getToken() { return token; }
            public String getRongtoken() { return rongtoken; }
            public String getRongUserId() { return rongUserId; }
            public String getRoleName() { return roleName; }
            public String getUserRecId() { return userRecId; }
            public boolean isCanCreateWorkOrder() { return canCreateWorkOrder; }
        }
    }
}

/*
 * Gson target for suggested or searched users, where only data.userList is mapped, so resCode and
 * errorMsg are dropped, and every field is a string.
 */
package com.zalrotix.itmaintainpro.entity;

import java.util.List;

/**
 * Suggested or found users: {resCode, errorMsg, data:{userList:[...]}}; status "0" waits for an answer, "2" is a friend.
 */
public class GetInterested {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<UserListBean> userList;

        public List<UserListBean> getUserList() { return userList; }

        public static class UserListBean {
            private String companyName;
            private String frinendId;
            private String frinendName;
            private String frinendUrl;
            /**
             * The only field with a setter, so a row's status can be changed in place without a
             * new reply, and values other than those listed above are kept as sent.
             */
            private String status;

            public String getCompanyName() { return companyName; }
            public String getFrinendId() { return frinendId; }
            public String getFrinendName() { return frinendName; }
            public String getFrinendUrl() { return frinendUrl; }
            public String getStatus() { return status; }
            public void setStatus(String status) { this.status = status; }
        }
    }
}

/*
 * Holds the friend-request reply as plain fields with getters and no setters or constructors, so
 * values arrive only by reflective JSON mapping and each field name must match its JSON key. A
 * missing data or contactsnewsList key leaves that getter returning null.
 */
package com.zalrotix.itmaintainpro.moduel.msg.bean;

import java.util.List;

/**
 * The friend requests sent to the user: {resCode, errorMsg, data:{contactsnewsList:[...]}}; status "1" waits for
 * the user's answer, "2" is accepted.
 */
public class AddRequestBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ContactsnewsListBean> contactsnewsList;

        public List<ContactsnewsListBean> getContactsnewsList() { return contactsnewsList; }

        public static class ContactsnewsListBean {
            private String contactsId;
            private String friendId;
            private String friendName;
            private String headurl;
            private String content;
            private String status;

            public String getContactsId() { return contactsId; }
            public String getFriendId() { return friendId; }
            public String getFriendName() { return friendName; }
            public String getHeadurl() { return headurl; }
            public String getContent() { return content; }
            public String getStatus() { return status; }
        }
    }
}

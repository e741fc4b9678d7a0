/*
 * Gson target for the contact list, where only data.contactsList is mapped, so resCode and
 * errorMsg are dropped. Each contact holds string ids, a name and a picture url.
 */
package com.zalrotix.itmaintainpro.entity;

import java.util.List;

/**
 * The contact list: {resCode, errorMsg, data:{contactsList:[...]}}. choose is the pick flag of the discussion screen.
 */
public class FriendBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ContactsListBean> contactsList;

        public List<ContactsListBean> getContactsList() { return contactsList; }

        public static class ContactsListBean {
            private String contactsId;
            private String friendId;
            private String friendName;
            private String friendRecId;
            private String headurl;
            /**
             * Starts false unless the reply has a choose key, and setChoose flips it in place, so
             * the flag lives in the row objects and is lost when the list is parsed again.
             */
            private boolean choose;

            public String getContactsId() { return contactsId; }
            public String getFriendId() { return friendId; }
            public String getFriendName() { return friendName; }
            public String getFriendRecId() { return friendRecId; }
            public String getHeadurl() { return headurl; }
            public boolean getChoose() { return choose; }
            public void setChoose(boolean choose) { this.choose = choose; }
        }
    }
}

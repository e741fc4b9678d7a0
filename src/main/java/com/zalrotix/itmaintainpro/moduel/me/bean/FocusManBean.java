/*
 * Holds one page of users, either followed people or followers: a page count, then for each user
 * an id, a display name, an avatar URL, a signature and a follow flag. Unlike AddressBean it is
 * not Serializable, so it cannot be put whole into an Intent as a Serializable extra.
 */
package com.zalrotix.itmaintainpro.moduel.me.bean;

import java.util.List;

/**
 * 关注的人 / 粉丝: {data:{count (pages), infolist:[{loginid, username, headurl, signature, careflag "FOCUSED"}]}}.
 */
public class FocusManBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Counts pages, not users, and stays 0 when the reply omits it.
         */
        private int count;
        private List<InfolistBean> infolist;

        public int getCount() {
            return count;
        }

        public List<InfolistBean> getInfolist() {
            return infolist;
        }

        public static class InfolistBean {
            private String loginid;
            private String username;
            private String headurl;
            private String signature;
            private String careflag;

            public String getLoginid() {
                return loginid;
            }

            public String getUsername() {
                return username;
            }

            public String getHeadurl() {
                return headurl;
            }

            public String getSignature() {
                return signature;
            }

            public String getCareflag() {
                return careflag;
            }
        }
    }
}

/*
 * Holds one page of a user's posts: a page count and a list of entries, each with a type, an id
 * and a theme.
 */
package com.zalrotix.itmaintainpro.moduel.me.bean;

import java.util.List;

/**
 * 关注/提问/回答/分享: {data:{count (pages), infolist:[{type "问答"|"分享"|"关注", knowleageid, theme}]}}.
 */
public class BigQABean {
    /**
     * With no setters or constructor, these fields are filled only by reflection; left unset,
     * count stays 0 and the references stay null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;
        private List<InfolistBean> infolist;

        public int getCount() {
            return count;
        }

        public List<InfolistBean> getInfolist() {
            return infolist;
        }

        public static class InfolistBean {
            private String type;
            private String knowleageid;
            private String theme;

            public String getType() {
                return type;
            }

            public String getKnowleageid() {
                return knowleageid;
            }

            public String getTheme() {
                return theme;
            }
        }
    }
}

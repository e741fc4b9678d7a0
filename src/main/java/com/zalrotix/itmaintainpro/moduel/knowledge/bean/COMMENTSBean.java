/*
 * Holds one page of comments as the reply carries it: a resCode string, an errorMsg, and data with
 * the page total and the entries. QandACommentsActivity parses resCode as an int, compares count
 * with its page number and appends infoList only when it is not null.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge.bean;

import java.util.List;

/**
 * Reply of GetComments: one page of the comments of an answer or a share; count is the number of
 * pages.
 */
public class COMMENTSBean {

    /**
     * resCode is a string although callers read it as a number, so a non-numeric value makes their
     * parseInt throw.
     */
    private String resCode;
    private String errorMsg;
    private DataBean data;

    public String getResCode() {
        return resCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int count;
        private List<InfoListBean> infoList;

        public int getCount() {
            return count;
        }

        public List<InfoListBean> getInfoList() {
            return infoList;
        }

        public static class InfoListBean {
            /**
             * commentId is the s_id that QandACommentsActivity sends to thumb up or delete this
             * comment.
             */
            private String commentId;
            private String answeredHeadUrl;
            private String answeredName;
            private String hasAnsweredTime;
            private String content;
            private String praiseNumber;
            /**
             * isthumb and canOperate stay raw strings; nothing here maps them to booleans.
             */
            private String isthumb;
            private String canOperate;

            public String getCommentId() {
                return commentId;
            }

            public String getAnsweredHeadUrl() {
                return answeredHeadUrl;
            }

            public String getAnsweredName() {
                return answeredName;
            }

            public String getHasAnsweredTime() {
                return hasAnsweredTime;
            }

            public String getContent() {
                return content;
            }

            public String getPraiseNumber() {
                return praiseNumber;
            }

            public String getIsthumb() {
                return isthumb;
            }

            public String getCanOperate() {
                return canOperate;
            }
        }
    }
}

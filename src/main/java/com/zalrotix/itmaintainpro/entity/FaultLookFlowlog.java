/*
 * Gson target that getWorkOrderLogList decodes directly: a success flag and a page whose rows are
 * flow-log entries, with each field kept as a string.
 */
package com.zalrotix.itmaintainpro.entity;

import java.util.List;

/**
 * The flow log of one work order: {success, message, page:{datas:[{handleTime, flowAction, handler, content, phone}]}}.
 */
public class FaultLookFlowlog {
    private boolean success;
    private PageBean page;

    public boolean isSuccess() { return success; }
    public PageBean getPage() { return page; }

    public static class PageBean {
        /**
         * Gson leaves this null when the reply has no datas, so guard it before iterating.
         */
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() { return datas; }

        public static class DatasBean {
            /**
             * handleTime is text as sent, so any ordering by time must parse it first.
             */
            private String handleTime;
            private String flowAction;
            private String handler;
            private String content;
            private String phone;

            public String getHandleTime() { return handleTime; }
            public String getFlowAction() { return flowAction; }
            public String getHandler() { return handler; }
            public String getContent() { return content; }
            public String getPhone() { return phone; }
        }
    }
}

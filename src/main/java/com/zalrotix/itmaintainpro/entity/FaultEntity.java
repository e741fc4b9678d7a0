/*
 * Gson target for the page of work orders that getWorkOrderList decodes directly: a success flag
 * and a page with totalRecord, pageSize and the order rows. Every row field is a string,
 * coordinates, times and score included, so callers parse what they need, and the reply's message
 * is not mapped, so Gson drops it.
 */
package com.zalrotix.itmaintainpro.entity;

import java.util.List;

/**
 * A page of work orders: {success, message, page:{totalRecord, pageSize, datas:[...]}}.
 */
public class FaultEntity {
    private boolean success;
    /**
     * Null when the reply has no page object, since Gson leaves missing fields unset, so check
     * isSuccess and this before reading rows.
     */
    private PageBean page;

    public boolean isSuccess() { return success; }
    public PageBean getPage() { return page; }

    public static class PageBean {
        private int totalRecord;
        private int pageSize;
        /**
         * Can be null as well as empty, for the same reason.
         */
        private List<DatasBean> datas;

        public int getTotalRecord() { return totalRecord; }
        public int getPageSize() { return pageSize; }
        public List<DatasBean> getDatas() { return datas; }

        /** One work order; status is the state number as text. */
        public static class DatasBean {
            private String id;
            private String status;
            private String createBy;
            private String currentHandleId;
            private String headurl;
            /**
             * lat and lng arrive as text and need parsing before any numeric use, and an empty or
             * missing value makes a plain Double.parseDouble throw.
             */
            private String lat;
            private String lng;
            private String phone;
            private String pointProcesseTime;
            private String pointResponseTime;
            private String pointSolveTime;
            /**
             * remainSolveTime, residueResponseTime and residueSolveTime are kept exactly as the
             * server formats them, and nothing here converts units.
             */
            private String remainSolveTime;
            private String residueResponseTime;
            private String residueSolveTime;
            private String remindDesk;
            private String remindEngineer;
            private String score;
            private String slaTimeLevelName;
            private String workOrderDesc;

            public String getId() { return id; }
            public String getStatus() { return status; }
            public String getCreateBy() { return createBy; }
            public String getCurrentHandleId() { return currentHandleId; }
            public String getHeadurl() { return headurl; }
            public String getLat() { return lat; }
            public String getLng() { return lng; }
            public String getPhone() { return phone; }
            public String getPointProcesseTime() { return pointProcesseTime; }
            public String getPointResponseTime() { return pointResponseTime; }
            public String getPointSolveTime() { return pointSolveTime; }
            public String getRemainSolveTime() { return remainSolveTime; }
            public String getResidueResponseTime() { return residueResponseTime; }
            public String getResidueSolveTime() { return residueSolveTime; }
            public String getRemindDesk() { return remindDesk; }
            public String getRemindEngineer() { return remindEngineer; }
            public String getScore() { return score; }
            public String getSlaTimeLevelName() { return slaTimeLevelName; }
            public String getWorkOrderDesc() { return workOrderDesc; }
        }
    }
}

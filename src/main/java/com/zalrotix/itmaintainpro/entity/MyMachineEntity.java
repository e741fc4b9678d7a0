/*
 * Gson target that getMachineList decodes directly: success, message and a page of machine rows.
 */
package com.zalrotix.itmaintainpro.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's machines: {success, message, page:{datas:[...]}}. A machine is passed to the edit screen in an Intent.
 */
public class MyMachineEntity {
    private boolean success;
    private String message;
    private PageBean page;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public PageBean getPage() { return page; }

    public static class PageBean {
        private List<DatasBean> datas;

        public List<DatasBean> getDatas() { return datas; }

        /**
         * Serializable so a row can travel as an Intent extra, and a field of a non-serializable
         * type would make that fail at runtime.
         */
        public static class DatasBean implements Serializable {
            /**
             * An int, matching the int id that delMachine sends as a query parameter.
             */
            private int id;
            private String serialNumber;
            private String ipAddress;
            private String userName;
            private String passWord;
            /**
             * rtspURL is kept as sent, and nothing here checks its form.
             */
            private String rtspURL;

            public int getId() { return id; }
            public String getSerialNumber() { return serialNumber; }
            public String getIpAddress() { return ipAddress; }
            public String getUserName() { return userName; }
            public String getPassWord() { return passWord; }
            public String getRtspURL() { return rtspURL; }
        }
    }
}

package com.zalrotix.itmaintainpro.entity;

import java.util.List;

/**
 * A page of questions or shares: {resCode, errorMsg, data:{count, FLAG, infoList:[...]}}. count is the page count;
 * FLAG false means the rows are recommendations. A row is a knowledge item as in KnowledgeDetailsBean plus its solution.
 */
public class KnowledgeListBean {
    private String resCode;
    private String errorMsg;
    private DataBean data;

    public String getResCode() { return resCode; }
    public String getErrorMsg() { return errorMsg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private int count;
        private boolean FLAG;
        private List<InfoListBean> infoList;

        public int getCount() { return count; }
        public boolean isFLAG() { return FLAG; }
        public List<InfoListBean> getInfoList() { return infoList; }

        public static class InfoListBean extends KnowledgeDetailsBean.DataBean.InfoListBean {
            private String solution;

            public String getSolution() { return solution; }
        }
    }
}

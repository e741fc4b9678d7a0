package com.zalrotix.itmaintainpro.entity;

/**
 * One shared knowledge item: {resCode, errorMsg, data:{...}}, the fields of KnowledgeDetailsBean's item plus
 * isOperate, solution and solutionUrl (comma-separated pictures).
 */
public class ShareDetailsBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean extends KnowledgeDetailsBean.DataBean.InfoListBean {
        private String isOperate;
        private String solution;
        private String solutionUrl;

        public String getIsOperate() { return isOperate; }
        public String getSolution() { return solution; }
        public String getSolutionUrl() { return solutionUrl; }
    }
}

/*
 * Holds a reply with a boolean success flag and a list of evaluations, each with four score fields
 * and a free-text field, all read through getters only.
 */
package com.zalrotix.itmaintainpro.moduel.fault.bean;

import java.util.List;

/**
 * Evaluations of one work order: the four scores and the comment given on FaultDoneEvaluateActivity.
 */
public class SATISFACTIONBean {
    /**
     * Success is a plain boolean here, unlike the string resCode that other replies in this
     * document carry.
     */
    private boolean success;
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * All five values arrive as strings, so a caller that needs a numeric score must parse it
     * itself.
     */
    public static class DataBean {
        private String timeToService;//服务实效
        private String technologicalLevel;//技术水平
        private String failureDescription;//流程规范
        private String serviceAttribute;//服务态度
        private String serviceSuggestions;//评论

        public String getTimeToService() {
            return timeToService;
        }

        public String getTechnologicalLevel() {
            return technologicalLevel;
        }

        public String getFailureDescription() {
            return failureDescription;
        }

        public String getServiceAttribute() {
            return serviceAttribute;
        }

        public String getServiceSuggestions() {
            return serviceSuggestions;
        }
    }
}

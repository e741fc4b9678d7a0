/*
 * Holds help text as a bare list of question and answer pairs, with no wrapper object between data
 * and the entries.
 */
package com.zalrotix.itmaintainpro.moduel.me.bean;

import java.util.List;

/**
 * 兑换说明 (ConvertConfig): {data:[{question, answer}]}.
 */
public class VCoinAnswer {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}

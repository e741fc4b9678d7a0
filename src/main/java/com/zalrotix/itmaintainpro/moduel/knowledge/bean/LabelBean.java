/*
 * Holds the label reply: data.myLabel, the user's own labels, and data.labels, the others. Every
 * level is Serializable, so either list can be put into an Intent extra; LabelSortActivity reads
 * them back as MYLABEL and RECOMMLABEL.
 */
package com.zalrotix.itmaintainpro.moduel.knowledge.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of GetMyLabel: the user's labels in his order (myLabel) and the other labels (labels).
 */
public class LabelBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<MyLabelBean> myLabel;
        private List<LabelsBean> labels;

        public List<MyLabelBean> getMyLabel() {
            return myLabel;
        }

        public List<LabelsBean> getLabels() {
            return labels;
        }

        /**
         * MyLabelBean has no choose flag and no constructor, so LabelSortActivity copies its
         * entries into LabelsBean and one grid adapter can serve both lists.
         */
        public static class MyLabelBean implements Serializable {
            private String labelId;
            private String labelName;

            public String getLabelId() {
                return labelId;
            }

            public String getLabelName() {
                return labelName;
            }
        }

        public static class LabelsBean implements Serializable {
            private String labelId;
            private String labelName;
            /**
             * Selection state of the label grids; not sent by the server.
             */
            private boolean choose;

            /**
             * This constructor builds an entry outside parsing, with choose left false.
             */
            public LabelsBean(String labelId, String labelName) {
                this.labelId = labelId;
                this.labelName = labelName;
            }

            public String getLabelId() {
                return labelId;
            }

            public String getLabelName() {
                return labelName;
            }

            public boolean isChoose() {
                return choose;
            }

            /**
             * DreamFlagGvAdapter reads this flag for the cell's selected state, so a caller must
             * redraw the grid after changing it.
             */
            public void setChoose(boolean choose) {
                this.choose = choose;
            }
        }
    }
}

/*
 * Bundles the four parts of one fault's full record: the basic details, a workflow log entry, a
 * satisfaction part and the asset list. Each part is held by reference and is null until its
 * setter runs.
 */
package com.zalrotix.itmaintainpro.moduel.fault.bean;

public class FaultDetailsWhole {
    public FaultDetailsBean getDETAILS() {
        return DETAILS;
    }

    public void setDETAILS(FaultDetailsBean DETAILS) {
        this.DETAILS = DETAILS;
    }

    private FaultDetailsBean DETAILS;//基本信息

    public WORKFLOWLOGBean getWORKFLOWLOG() {
        return WORKFLOWLOG;
    }

    public void setWORKFLOWLOG(WORKFLOWLOGBean WORKFLOWLOG) {
        this.WORKFLOWLOG = WORKFLOWLOG;
    }

    /**
     * Holds a single WORKFLOWLOGBean, not a list, so only one log entry can be carried here.
     */
    private WORKFLOWLOGBean WORKFLOWLOG;//工作流详情

    public SATISFACTIONBean getSATISFACTION() {
        return SATISFACTION;
    }

    public void setSATISFACTION(SATISFACTIONBean SATISFACTION) {
        this.SATISFACTION = SATISFACTION;
    }

    private SATISFACTIONBean SATISFACTION;

    public ASSETSLISTBean getASSETSLIST() {
        return ASSETSLIST;
    }

    public void setASSETSLIST(ASSETSLISTBean ASSETSLIST) {
        this.ASSETSLIST = ASSETSLIST;
    }

    private ASSETSLISTBean ASSETSLIST;

    /**
     * Relies on each part's own toString, and a null part prints as null. ASSETSLISTBean declares
     * no toString, so it prints in Object's default class-and-hash form.
     */
    @Override
    public String toString() {
        return "FaultDetailsWhole{" +
                "DETAILS=" + DETAILS +
                ", WORKFLOWLOG=" + WORKFLOWLOG +
                ", SATISFACTION=" + SATISFACTION +
                ", ASSETSLIST=" + ASSETSLIST +
                '}';
    }
}

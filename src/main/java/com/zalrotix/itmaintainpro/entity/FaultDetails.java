/*
 * Models a response envelope around a single fault record. The outer class carries success, page,
 * message and code alongside one DataBean, and DataBean holds the record's many fields. Both
 * levels are plain mutable beans whose getters and setters store and return values unchanged, with
 * no validation, defaults or checks that related fields agree. Reading through getData().getXxx()
 * needs data to be non-null, which holds only after setData has been called with a bean.
 */
package com.zalrotix.itmaintainpro.entity;

import java.util.List;

public class FaultDetails {

    /**
     * A primitive boolean, so it reads false until set, which cannot be told apart from an
     * explicit false.
     */
    private boolean success;
    /**
     * Kept as text, not a number, so paging arithmetic needs a parse that can fail on non-numeric
     * input.
     */
    private String page;
    /**
     * Null until setData runs. getData returns this same reference, so changes made through it
     * alter this envelope's record.
     */
    private DataBean data;
    private String message;
    /**
     * A String, so matching a code must use equals rather than ==, and "0" and "00" compare as
     * different values.
     */
    private String code;

    /**
     * Named isSuccess, the JavaBeans form for a boolean property, so the property is exposed as
     * success.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference without copying. Passing null clears the record, after which chained
     * reads through getData throw NullPointerException.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * This class is static, so a DataBean can be created and filled on its own, without an outer
     * FaultDetails instance, before setData attaches it.
     */
    public static class DataBean {

        /**
         * The only int field in the record, so it reads 0 until set. Its allowed values are not
         * fixed here and no setter check restricts them.
         */
        private int status;
        private String createBy;
        /**
         * Held as one String, and this class never splits it into separate ids, unlike list, which
         * is a real List.
         */
        private String assetsids;
        private String flowUnit;
        /**
         * relevantPeople, remindDesk and remindEngineer are plain strings, and any encoding of
         * several people in one value is not handled here.
         */
        private String relevantPeople;
        private String unitId;
        private String currentHandle;
        private String useunitname;
        private String modifyDateTime;
        private String address;
        private String usecounts;
        /**
         * The residue and point time fields are all plain strings. This class does no date or
         * duration parsing, so sorting or arithmetic on them needs conversion by the caller, which
         * can fail on unexpected text.
         */
        private String residueResponseTime;
        /**
         * createDateTime and modifyDateTime are also strings and are not set automatically.
         * Nothing here updates modifyDateTime when another setter runs.
         */
        private String createDateTime;
        private String loginId;
        private String resultsDesc;
        private String reportPeopleFault;
        private String workOrderNumber;
        private String faultCategoryDetailName;
        private String faultTypeId;
        private String remindDesk;
        private String faultSource;
        private String slaName;
        private String noteinfo;
        private String usepeople;
        private String slaId;
        private String faultCategoryId;
        private String borrower;
        private String systemNameApp;
        private String faultCategoryDetailId;
        private String remindEngineer;
        private String projectName;
        private String residueSolveTime;
        private String faultSourceUnit;
        private String currentHandleId;
        /**
         * id is independent of workOrderNumber. The class keeps both as separate strings and never
         * derives one from the other.
         */
        private String id;
        private String useunit;
        private String pointResponseTime;
        private String workOrderDesc;
        private String faultTheme;
        private String useunitid;
        private String modifyBy;
        private String assetsuse;
        private String assetsusename;
        private String slaTimeLevelId;
        private String usephone;
        private String faultSourceId;
        /**
         * contactPhone and usephone are distinct fields, and no formatting or validation is
         * applied to either.
         */
        private String contactPhone;
        private String pointSolveTime;
        private String faultHandlePicture;
        private String projectId;
        private String faultCategoryName;
        private String appointmentTime;
        private String faultType;
        private String slaTimeLevelName;
        private String faultPicture;
        private String faultSourceUnitId;
        /**
         * The only collection field. It stays null until setList is called, so iterating it
         * without a null check can throw NullPointerException.
         */
        private List<String> list;

        /**
         * Like every accessor in DataBean, this returns the field as stored, possibly null. None
         * of them computes or converts a value.
         */
        public String getLoginId() {
            return loginId;
        }

        public void setLoginId(String loginId) {
            this.loginId = loginId;
        }

        public String getId() {
            return id;
        }

        /**
         * Accepts null or a repeated value, since no uniqueness is checked here.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getModifyDateTime() {
            return modifyDateTime;
        }

        public void setModifyDateTime(String modifyDateTime) {
            this.modifyDateTime = modifyDateTime;
        }

        public String getModifyBy() {
            return modifyBy;
        }

        public void setModifyBy(String modifyBy) {
            this.modifyBy = modifyBy;
        }

        public String getCreateDateTime() {
            return createDateTime;
        }

        public void setCreateDateTime(String createDateTime) {
            this.createDateTime = createDateTime;
        }

        public String getCreateBy() {
            return createBy;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public String getWorkOrderNumber() {
            return workOrderNumber;
        }

        public void setWorkOrderNumber(String workOrderNumber) {
            this.workOrderNumber = workOrderNumber;
        }

        public String getSystemNameApp() {
            return systemNameApp;
        }

        public void setSystemNameApp(String systemNameApp) {
            this.systemNameApp = systemNameApp;
        }

        public String getFaultSource() {
            return faultSource;
        }

        public void setFaultSource(String faultSource) {
            this.faultSource = faultSource;
        }

        /**
         * Name fields come in pairs with id fields, such as faultSource and faultSourceId. The two
         * are set separately, so changing one leaves the other stale unless both setters are
         * called.
         */
        public String getFaultSourceId() {
            return faultSourceId;
        }

        public void setFaultSourceId(String faultSourceId) {
            this.faultSourceId = faultSourceId;
        }

        public String getFaultSourceUnit() {
            return faultSourceUnit;
        }

        public void setFaultSourceUnit(String faultSourceUnit) {
            this.faultSourceUnit = faultSourceUnit;
        }

        public String getFaultSourceUnitId() {
            return faultSourceUnitId;
        }

        public void setFaultSourceUnitId(String faultSourceUnitId) {
            this.faultSourceUnitId = faultSourceUnitId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getFaultTheme() {
            return faultTheme;
        }

        /**
         * faultTheme, workOrderDesc and resultsDesc are free text stored without trimming or
         * length limits.
         */
        public void setFaultTheme(String faultTheme) {
            this.faultTheme = faultTheme;
        }

        public String getWorkOrderDesc() {
            return workOrderDesc;
        }

        public void setWorkOrderDesc(String workOrderDesc) {
            this.workOrderDesc = workOrderDesc;
        }

        public String getFlowUnit() {
            return flowUnit;
        }

        public void setFlowUnit(String flowUnit) {
            this.flowUnit = flowUnit;
        }

        /**
         * unitId is a separate field from useunitid and flowUnit, and each getter returns only its
         * own field.
         */
        public String getUnitId() {
            return unitId;
        }

        public void setUnitId(String unitId) {
            this.unitId = unitId;
        }

        public String getReportPeopleFault() {
            return reportPeopleFault;
        }

        public void setReportPeopleFault(String reportPeopleFault) {
            this.reportPeopleFault = reportPeopleFault;
        }

        public String getContactPhone() {
            return contactPhone;
        }

        public void setContactPhone(String contactPhone) {
            this.contactPhone = contactPhone;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getProjectId() {
            return projectId;
        }

        public void setProjectId(String projectId) {
            this.projectId = projectId;
        }

        public String getFaultCategoryName() {
            return faultCategoryName;
        }

        public void setFaultCategoryName(String faultCategoryName) {
            this.faultCategoryName = faultCategoryName;
        }

        public String getFaultCategoryId() {
            return faultCategoryId;
        }

        public void setFaultCategoryId(String faultCategoryId) {
            this.faultCategoryId = faultCategoryId;
        }

        public String getFaultCategoryDetailName() {
            return faultCategoryDetailName;
        }

        public void setFaultCategoryDetailName(String faultCategoryDetailName) {
            this.faultCategoryDetailName = faultCategoryDetailName;
        }

        public String getFaultCategoryDetailId() {
            return faultCategoryDetailId;
        }

        public void setFaultCategoryDetailId(String faultCategoryDetailId) {
            this.faultCategoryDetailId = faultCategoryDetailId;
        }

        public String getFaultType() {
            return faultType;
        }

        public void setFaultType(String faultType) {
            this.faultType = faultType;
        }

        public String getFaultTypeId() {
            return faultTypeId;
        }

        public void setFaultTypeId(String faultTypeId) {
            this.faultTypeId = faultTypeId;
        }

        public String getSlaName() {
            return slaName;
        }

        /**
         * slaName, slaId, slaTimeLevelName and slaTimeLevelId are four independent fields. Setting
         * slaId does not clear or refresh the time level.
         */
        public void setSlaName(String slaName) {
            this.slaName = slaName;
        }

        public String getSlaId() {
            return slaId;
        }

        public void setSlaId(String slaId) {
            this.slaId = slaId;
        }

        public String getSlaTimeLevelName() {
            return slaTimeLevelName;
        }

        public void setSlaTimeLevelName(String slaTimeLevelName) {
            this.slaTimeLevelName = slaTimeLevelName;
        }

        public String getSlaTimeLevelId() {
            return slaTimeLevelId;
        }

        public void setSlaTimeLevelId(String slaTimeLevelId) {
            this.slaTimeLevelId = slaTimeLevelId;
        }

        /**
         * Returned exactly as set, with no time zone or format applied.
         */
        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public String getCurrentHandle() {
            return currentHandle;
        }

        public void setCurrentHandle(String currentHandle) {
            this.currentHandle = currentHandle;
        }

        /**
         * Paired with currentHandle like the other name and id fields, so updating one without the
         * other leaves them out of step.
         */
        public String getCurrentHandleId() {
            return currentHandleId;
        }

        public void setCurrentHandleId(String currentHandleId) {
            this.currentHandleId = currentHandleId;
        }

        /**
         * faultPicture and faultHandlePicture are each one String, and this class keeps no list of
         * pictures.
         */
        public String getFaultPicture() {
            return faultPicture;
        }

        public void setFaultPicture(String faultPicture) {
            this.faultPicture = faultPicture;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Accepts any int, negative values included. No range or transition check is made, so any
         * status change is allowed here.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getRelevantPeople() {
            return relevantPeople;
        }

        public void setRelevantPeople(String relevantPeople) {
            this.relevantPeople = relevantPeople;
        }

        public String getResidueResponseTime() {
            return residueResponseTime;
        }

        public void setResidueResponseTime(String residueResponseTime) {
            this.residueResponseTime = residueResponseTime;
        }

        public String getResidueSolveTime() {
            return residueSolveTime;
        }

        public void setResidueSolveTime(String residueSolveTime) {
            this.residueSolveTime = residueSolveTime;
        }

        public String getPointResponseTime() {
            return pointResponseTime;
        }

        public void setPointResponseTime(String pointResponseTime) {
            this.pointResponseTime = pointResponseTime;
        }

        public String getPointSolveTime() {
            return pointSolveTime;
        }

        public void setPointSolveTime(String pointSolveTime) {
            this.pointSolveTime = pointSolveTime;
        }

        public String getFaultHandlePicture() {
            return faultHandlePicture;
        }

        public void setFaultHandlePicture(String faultHandlePicture) {
            this.faultHandlePicture = faultHandlePicture;
        }

        public String getRemindDesk() {
            return remindDesk;
        }

        public void setRemindDesk(String remindDesk) {
            this.remindDesk = remindDesk;
        }

        public String getRemindEngineer() {
            return remindEngineer;
        }

        public void setRemindEngineer(String remindEngineer) {
            this.remindEngineer = remindEngineer;
        }

        public String getAssetsuse() {
            return assetsuse;
        }

        public void setAssetsuse(String assetsuse) {
            this.assetsuse = assetsuse;
        }

        public String getAssetsusename() {
            return assetsusename;
        }

        public void setAssetsusename(String assetsusename) {
            this.assetsusename = assetsusename;
        }

        public String getUseunitid() {
            return useunitid;
        }

        public void setUseunitid(String useunitid) {
            this.useunitid = useunitid;
        }

        public String getUseunit() {
            return useunit;
        }

        public void setUseunit(String useunit) {
            this.useunit = useunit;
        }

        /**
         * useunit, useunitid and useunitname are three independent strings, and the class does not
         * keep the name in step with the id.
         */
        public String getUseunitname() {
            return useunitname;
        }

        public void setUseunitname(String useunitname) {
            this.useunitname = useunitname;
        }

        public String getUsepeople() {
            return usepeople;
        }

        public void setUsepeople(String usepeople) {
            this.usepeople = usepeople;
        }

        public String getUsephone() {
            return usephone;
        }

        public void setUsephone(String usephone) {
            this.usephone = usephone;
        }

        public String getBorrower() {
            return borrower;
        }

        public void setBorrower(String borrower) {
            this.borrower = borrower;
        }

        public String getNoteinfo() {
            return noteinfo;
        }

        public void setNoteinfo(String noteinfo) {
            this.noteinfo = noteinfo;
        }

        public String getAssetsids() {
            return assetsids;
        }

        public void setAssetsids(String assetsids) {
            this.assetsids = assetsids;
        }

        /**
         * This is text rather than a number, so counting or adding needs a parse. Non-numeric text
         * makes Integer.parseInt throw NumberFormatException.
         */
        public String getUsecounts() {
            return usecounts;
        }

        public void setUsecounts(String usecounts) {
            this.usecounts = usecounts;
        }

        public String getResultsDesc() {
            return resultsDesc;
        }

        public void setResultsDesc(String resultsDesc) {
            this.resultsDesc = resultsDesc;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing entries through it
         * changes this bean's content.
         */
        public List<String> getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference as is, so later changes the caller makes to that list
         * show up here. Null is accepted.
         */
        public void setList(List<String> list) {
            this.list = list;
        }
    }
}

/*
 * A mutable bean with nine private fields and a getter and setter for each, passing values through
 * unchanged. It overlaps AppVersion but types the version id as int and the update time as long,
 * and adds RecId, WhichAreaCanUpdate and SystemType.
 */
package com.zalrotix.itmaintainpro.entity;

public class CheckAppBean {
    private String RecId;
    private String VersionName;
    /**
     * This is a primitive, so it is 0 rather than null when never set. Compare it numerically,
     * unlike the String versionId in AppVersion.
     */
    private int VersionId;
    private String DownLoadURL;
    private String UpdateDescription;
    /**
     * A long rather than a String, and it reads 0 if never set. This class fixes no unit or epoch
     * for it.
     */
    private long UpdateTime;
    /**
     * Kept as one raw string, with no splitting or matching done here.
     */
    private String WhichAreaCanUpdate;
    private String SystemType;
    private int ForcedUpdating;

    public String getRecId() {
        return RecId;
    }

    public void setRecId(String RecId) {
        this.RecId = RecId;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String VersionName) {
        this.VersionName = VersionName;
    }

    public int getVersionId() {
        return VersionId;
    }

    public void setVersionId(int VersionId) {
        this.VersionId = VersionId;
    }

    public String getDownLoadURL() {
        return DownLoadURL;
    }

    public void setDownLoadURL(String DownLoadURL) {
        this.DownLoadURL = DownLoadURL;
    }

    public String getUpdateDescription() {
        return UpdateDescription;
    }

    public void setUpdateDescription(String UpdateDescription) {
        this.UpdateDescription = UpdateDescription;
    }

    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(long UpdateTime) {
        this.UpdateTime = UpdateTime;
    }

    public String getWhichAreaCanUpdate() {
        return WhichAreaCanUpdate;
    }

    public void setWhichAreaCanUpdate(String WhichAreaCanUpdate) {
        this.WhichAreaCanUpdate = WhichAreaCanUpdate;
    }

    public String getSystemType() {
        return SystemType;
    }

    public void setSystemType(String SystemType) {
        this.SystemType = SystemType;
    }

    public int getForcedUpdating() {
        return ForcedUpdating;
    }

    public void setForcedUpdating(int ForcedUpdating) {
        this.ForcedUpdating = ForcedUpdating;
    }
}

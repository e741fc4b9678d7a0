/*
 * A plain mutable bean with five string fields and one int, each read and written through a getter
 * and setter with no checks.
 */
package com.zalrotix.itmaintainpro.entity;

public class AppVersion {

    private String versionName;
    private String versionId;
    private String updateDescription;
    /**
     * Stored as given, with no URL parsing or validation here.
     */
    private String downLoadURL;
    private String updateTime;
    /**
     * This is an int, so it reads 0 until set. Its setter accepts any int, and what nonzero values
     * mean is left to callers.
     */
    private int forcedUpdating;

    public int getForcedUpdating() {
        return forcedUpdating;
    }

    public void setForcedUpdating(int forcedUpdating) {
        this.forcedUpdating = forcedUpdating;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionId() {
        return versionId;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public String getDownLoadURL() {
        return downLoadURL;
    }

    public void setDownLoadURL(String downLoadURL) {
        this.downLoadURL = downLoadURL;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}

/* Stand-in for the Baidu trace SDK: a query for an entity's track between two times (seconds). */
package com.baidu.trace.api.track;

import com.baidu.trace.model.ProcessOption;

public class HistoryTrackRequest {
    private final String entityName;
    private long startTime;
    private long endTime;

    public HistoryTrackRequest(int tag, long serviceId, String entityName) {
        this.entityName = entityName;
    }

    public String getEntityName() {
        return entityName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Ignored here, as are the two setters below; the Baidu SDK applies them to the query.
     */
    public void setProcessed(boolean processed) {
    }

    public void setProcessOption(ProcessOption processOption) {
    }

    public void setSupplementMode(SupplementMode supplementMode) {
    }
}

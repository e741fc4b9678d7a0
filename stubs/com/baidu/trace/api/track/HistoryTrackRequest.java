/* Stand-in for the Baidu trace SDK: a query for an entity's track between two times (seconds). */
package com.baidu.trace.api.track;

import com.baidu.trace.model.ProcessOption;

public class HistoryTrackRequest {
    public HistoryTrackRequest(int tag, long serviceId, String entityName) {
    }

    public void setStartTime(long startTime) {
    }

    public void setEndTime(long endTime) {
    }

    public void setProcessed(boolean processed) {
    }

    public void setProcessOption(ProcessOption processOption) {
    }

    public void setSupplementMode(SupplementMode supplementMode) {
    }
}

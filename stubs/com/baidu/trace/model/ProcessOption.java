/* Stand-in for the Baidu trace SDK: how a history track is to be cleaned up. */
package com.baidu.trace.model;

public class ProcessOption {
    public void setNeedDenoise(boolean needDenoise) {
    }

    public void setNeedVacuate(boolean needVacuate) {
    }

    public void setNeedMapMatch(boolean needMapMatch) {
    }

    public void setRadiusThreshold(int radiusThreshold) {
    }

    public void setTransportMode(TransportMode transportMode) {
    }
}

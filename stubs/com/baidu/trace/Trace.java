/* Stand-in for the Baidu trace SDK: the entity (here a work order) whose track is gathered. */
package com.baidu.trace;

public class Trace {
    public Trace(long serviceId, String entityName, boolean isNeedObjectStorage) {
    }
}

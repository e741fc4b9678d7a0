/* Stand-in for the Baidu trace SDK: the entity (here the engineer working an order) whose track is gathered. */
package com.baidu.trace;

public class Trace {
    final String entityName;

    public Trace(long serviceId, String entityName, boolean isNeedObjectStorage) {
        this.entityName = entityName;
    }
}

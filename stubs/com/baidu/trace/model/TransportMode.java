/* Stand-in for the Baidu trace SDK: the means of travel a track is matched for. */
package com.baidu.trace.model;

public enum TransportMode {
    driving
}

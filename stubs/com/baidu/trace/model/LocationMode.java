/* Stand-in for the Baidu trace SDK: how positions are found. */
package com.baidu.trace.model;

public enum LocationMode {
    High_Accuracy
}

/* Stand-in for the Baidu trace SDK: a message pushed by the track service. */
package com.baidu.trace.model;

public class PushMessage {
}

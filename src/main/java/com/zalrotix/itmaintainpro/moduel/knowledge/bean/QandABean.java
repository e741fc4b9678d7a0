package com.zalrotix.itmaintainpro.moduel.knowledge.bean;

/**
 * Question item of the legacy XML replies; QandAXmlDomService fills it with Gson and no caller
 * reads a field of it.
 */
public class QandABean {
}

package com.zalrotix.itmaintainpro.moduel.me.bean;

import java.io.Serializable;

/**
 * 人员区域 (held by the Serializable login UserBean and filled by the legacy XML parser; none of its
 * fields are read).
 */
public class PERSONNELAREA implements Serializable {
}

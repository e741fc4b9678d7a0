package com.zalrotix.itmaintainpro.moduel.me.bean;

/**
 * 位置 (target of the legacy XML location parser, which fills the fields it declares; none are read).
 */
public class PLOCATION {
}

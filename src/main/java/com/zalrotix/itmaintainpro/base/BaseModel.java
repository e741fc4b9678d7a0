/*
 * Empty marker interface, so model classes can share a common type.
 */
package com.zalrotix.itmaintainpro.base;

public interface BaseModel {
}

/*
 * Sets fields by name from a map through reflection, skipping entries that do not fit.
 */
package com.zalrotix.itmaintainpro.common.tool;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * 按字段名给 bean 的 String 字段赋值
 */
public class BeanRefUtil {

    public static void setFieldValue(Object bean, Map<String, String> valMap) {
        for (Map.Entry<String, String> e : valMap.entrySet()) {
            try {
                // getDeclaredField looks only at the bean's own class, not superclasses; unknown
                // names throw and the entry is skipped.
                Field field = bean.getClass().getDeclaredField(e.getKey());
                // Lets private fields be assigned.
                field.setAccessible(true);
                field.set(bean, e.getValue());
            } catch (Exception ignored) {
                // 非 String 字段不赋值
            }
        }
    }
}

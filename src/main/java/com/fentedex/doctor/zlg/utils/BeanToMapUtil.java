/*
 * Turns an object into a name-to-value map by reading its instance fields with reflection, from
 * its own class up to, but not including, Object. A null bean gives an empty map.
 */
package com.fentedex.doctor.zlg.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * A request bean's fields, its superclasses' included, as request parameters; null fields are left out.
 */
public class BeanToMapUtil {

    public static Map<String, Object> ConvertObjToMap(Object bean) {
        Map<String, Object> map = new HashMap<>();
        if (bean == null) {
            return map;
        }
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                // Subclass fields are read first, so a same-named superclass field is skipped
                // unless the subclass value was null and never stored. Static and synthetic fields
                // are never included.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || map.containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    Object value = field.get(bean);
                    if (value != null) {
                        map.put(field.getName(), value);
                    }
                } catch (IllegalAccessException e) {
                    // Skipped: not readable.
                }
            }
        }
        return map;
    }
}

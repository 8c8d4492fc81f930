package com.fentedex.doctor.zlg.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Sets private fields and calls private methods of library classes.
 */
public class ReflectionUtils {

    public static void setField(Class<?> cls, String name, Object target, Object value) {
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Logger.e("ReflectionUtils", e.toString());
        }
    }

    public static Method getMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        try {
            Method method = cls.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            Logger.e("ReflectionUtils", e.toString());
            return null;
        }
    }

    public static Object invokeMethod(Method method, Object target, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(target, args);
        } catch (Exception e) {
            Logger.e("ReflectionUtils", e.toString());
            return null;
        }
    }
}

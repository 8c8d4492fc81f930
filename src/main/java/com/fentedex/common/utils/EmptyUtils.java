package com.fentedex.common.utils;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Null-and-empty checks for strings, collections, maps and arrays.
 */
public class EmptyUtils {

    /**
     * True for null, an empty text (whitespace counts as content), an empty collection, map or
     * array. Any other object is not empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }

    /**
     * The text itself, or defaultValue when it is null or "". For example ("", "-") gives "-".
     */
    public static String nullAs(String text, String defaultValue) {
        return isEmpty(text) ? defaultValue : text;
    }

    /**
     * The text itself, or "" when it is null.
     */
    public static String nullAsNil(String text) {
        return nullAs(text, "");
    }
}

package com.ralvomex.xlibs.core.cache;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data kept in memory for the run of the program: under its class (a list under the class of its
 * items), or under a key.
 */
public class CacheManager {

    private static final CacheManager instance = new CacheManager();

    private final Map<String, Object> cache = new HashMap<>();

    public static CacheManager getInstance() {
        return instance;
    }

    public void save(Object value) {
        if (value instanceof List) {
            List<?> list = (List<?>) value;
            if (!list.isEmpty() && list.get(0) != null) {
                save(value, list.get(0).getClass().getName());
            }
        } else if (value != null) {
            save(value, value.getClass().getName());
        }
    }

    public void save(Object value, String key) {
        cache.put(key, value);
    }

    public Object get(Class<?> cls) {
        return get(cls.getName());
    }

    public Object get(String key) {
        return cache.get(key);
    }
}

/*
 * Keeps named in-memory caches for the process: Factory holds one MapCacheService per name,
 * creating it on first request, and its helpers read, write and remove entries through it. Reads
 * fall back to a default when the service, key or stored value is null.
 */
package com.tencent.mm.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * A named in-memory cache; Factory finds or creates the service of a name and reads and writes
 * through it.
 */
public interface ICacheService {

    Object get(String key);

    void put(String key, Object value);

    Object remove(String key);

    final class Factory {
        /**
         * Touched only inside the synchronized getCacheService; entries are never removed, so each
         * name's cache lives as long as the class.
         */
        private static final Map<String, ICacheService> SERVICES = new HashMap<>();

        private Factory() {
        }

        public static synchronized ICacheService getCacheService(String name) {
            ICacheService service = SERVICES.get(name);
            if (service == null) {
                service = new MapCacheService();
                SERVICES.put(name, service);
            }
            return service;
        }

        public static <T> T get(String name, String key, T defValue) {
            return get(getCacheService(name), key, defValue);
        }

        @SuppressWarnings("unchecked")
        public static <T> T get(ICacheService service, String key, T defValue) {
            if (service == null || key == null) {
                return defValue;
            }
            Object value = service.get(key);
            // A stored null and a missing key look the same, and the unchecked cast is not tested
            // here: a value of another type fails with ClassCastException only where the caller
            // uses it as T.
            return value == null ? defValue : (T) value;
        }

        public static void put(String name, String key, Object value) {
            if (key != null) {
                getCacheService(name).put(key, value);
            }
        }

        public static void remove(ICacheService service, String key) {
            if (service != null && key != null) {
                service.remove(key);
            }
        }
    }

    final class MapCacheService implements ICacheService {
        private final Map<String, Object> mValues = new HashMap<>();

        @Override
        public synchronized Object get(String key) {
            return mValues.get(key);
        }

        @Override
        public synchronized void put(String key, Object value) {
            mValues.put(key, value);
        }

        @Override
        public synchronized Object remove(String key) {
            return mValues.remove(key);
        }
    }
}

package com.tencent.wework.wxapp.service;

import java.util.HashMap;
import java.util.Map;

/**
 * The services that the app installs for the mini program runtime, by the types they are found
 * under. One object may stand under several types; installing again replaces the one before.
 */
public final class ServiceRegistery {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceRegistery() {
    }

    @SafeVarargs
    public static synchronized <T> void install(T service, Class<? super T>... types) {
        for (Class<? super T> type : types) {
            services.put(type, service);
        }
    }

    /** The service installed under type, or null. */
    public static synchronized <T> T get(Class<T> type) {
        return type.cast(services.get(type));
    }
}

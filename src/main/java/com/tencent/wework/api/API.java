package com.tencent.wework.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the implementation of an app interface that the mini program side uses, by its type.
 * Transition is there from the start; others are installed with register.
 */
public final class API {
    private static final Map<Class<?>, Object> apis = new HashMap<>();

    static {
        register(Transition.class, new Transition.Impl());
    }

    private API() {
    }

    private static synchronized <T> void register(Class<T> type, T impl) {
        apis.put(type, impl);
    }

    public static synchronized <T> T getApi(Class<T> type) {
        return type.cast(apis.get(type));
    }
}

package com.tencent.mm.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mini-program runtime host: the debug switches that the app sets for it.
 */
public final class DebugConfig {
    private static final Map<String, Boolean> values = new HashMap<>();

    private DebugConfig() {
    }

    public static synchronized void set(String key, boolean value) {
        values.put(key, value);
    }

    public static synchronized boolean get(String key) {
        Boolean value = values.get(key);
        return value != null && value;
    }
}

package com.tencent.mm.plugin.appbrand.util;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps an object strongly referenced while an asynchronous task still has to reach it.
 */
public final class KeepRefUtil {
    private static final Set<Object> refs = new HashSet<>();

    private KeepRefUtil() {
    }

    public static synchronized void keepRef(Object obj) {
        refs.add(obj);
    }

    public static synchronized void releaseRef(Object obj) {
        refs.remove(obj);
    }
}

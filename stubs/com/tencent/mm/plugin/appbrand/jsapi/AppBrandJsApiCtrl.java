package com.tencent.mm.plugin.appbrand.jsapi;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the mini-program runtime host: hands out the control index of a JS API that the
 * app adds. Each class gets its own index, the same one on every call, above the range of the
 * runtime's own APIs.
 */
public final class AppBrandJsApiCtrl {
    private static final int FIRST_EXTENSION_INDEX = 10000;
    private static final Map<Class<?>, Integer> indexes = new HashMap<>();

    private AppBrandJsApiCtrl() {
    }

    public static synchronized int genCtrlIndex(Class<?> apiClass) {
        Integer index = indexes.get(apiClass);
        if (index == null) {
            index = FIRST_EXTENSION_INDEX + indexes.size();
            indexes.put(apiClass, index);
        }
        return index;
    }
}

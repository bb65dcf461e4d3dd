package com.tencent.mm.plugin.appbrand;

import com.tencent.mm.plugin.appbrand.config.AppBrandSysConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mini-program runtime host: finds the running runtimes by appId.
 */
public final class AppBrandBridge {
    private static final Map<String, AppBrandRuntime> runtimes = new HashMap<>();

    private AppBrandBridge() {
    }

    static synchronized void register(AppBrandRuntime runtime) {
        runtimes.put(runtime.getAppId(), runtime);
    }

    static synchronized void unregister(AppBrandRuntime runtime) {
        if (runtimes.get(runtime.getAppId()) == runtime) {
            runtimes.remove(runtime.getAppId());
        }
    }

    public static synchronized AppBrandRuntime getRuntime(String appId) {
        return runtimes.get(appId);
    }

    public static synchronized List<AppBrandRuntime> getRuntimes() {
        return new ArrayList<>(runtimes.values());
    }

    /** The system config of the runtime of appId, or null when it doesn't run. */
    public static AppBrandSysConfig getSysConfig(String appId) {
        AppBrandRuntime runtime = getRuntime(appId);
        return runtime == null ? null : runtime.getSysConfig();
    }
}

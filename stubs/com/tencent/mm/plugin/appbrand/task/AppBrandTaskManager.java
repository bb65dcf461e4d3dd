package com.tencent.mm.plugin.appbrand.task;

import com.tencent.mm.plugin.appbrand.AppBrandBridge;
import com.tencent.mm.plugin.appbrand.AppBrandRuntime;

import java.util.List;

/**
 * Stand-in for the mini-program runtime host: the tasks of the running mini programs. A task is
 * alive while its runtime runs; finishing or killing it ends the runtime and closes its screen.
 */
public final class AppBrandTaskManager {
    private AppBrandTaskManager() {
    }

    public static boolean taskAlive(String appId) {
        return appId != null && AppBrandBridge.getRuntime(appId) != null;
    }

    public static void finishTaskByAppId(String appId, int versionType) {
        AppBrandRuntime runtime = appId == null ? null : AppBrandBridge.getRuntime(appId);
        if (runtime != null && runtime.getVersionType() == versionType) {
            end(runtime);
        }
    }

    /** Ends every running mini program of versionType. */
    public static void killAll(int versionType) {
        List<AppBrandRuntime> runtimes = AppBrandBridge.getRuntimes();
        for (AppBrandRuntime runtime : runtimes) {
            if (runtime.getVersionType() == versionType) {
                end(runtime);
            }
        }
    }

    private static void end(AppBrandRuntime runtime) {
        runtime.finish();
        if (runtime.getPageContext() != null) {
            runtime.getPageContext().finish();
        }
    }
}

package com.tencent.mm.plugin.appbrand.appusage;

import com.tencent.mm.plugin.appbrand.app.SubCoreAppBrand;

/**
 * Stand-in for the mini-program runtime host: takes a mini program off the recently used list.
 */
public final class RemoveUsageTask {
    private RemoveUsageTask() {
    }

    public static void doRemove(String username, String appId, int versionType) {
        SubCoreAppBrand.getUsageStorage().removeUsage(username, appId, versionType);
    }
}

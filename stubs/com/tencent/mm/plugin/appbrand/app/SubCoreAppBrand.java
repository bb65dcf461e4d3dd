package com.tencent.mm.plugin.appbrand.app;

/**
 * Stand-in for the mini-program runtime host: its stores, made once.
 */
public final class SubCoreAppBrand {
    private static final AppBrandUsageStorage usageStorage = new AppBrandUsageStorage();

    private SubCoreAppBrand() {
    }

    public static AppBrandUsageStorage getUsageStorage() {
        return usageStorage;
    }
}

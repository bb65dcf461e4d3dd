package com.tencent.mm.plugin.appbrand;

import com.tencent.mm.plugin.appbrand.config.AppBrandInitConfig;

/**
 * Stand-in for the mini-program runtime host: reads the fields of a launch config.
 */
public final class AppBrandInitConfigCompat {
    private AppBrandInitConfigCompat() {
    }

    public static String username(AppBrandInitConfig config) {
        return config.username;
    }

    public static String shareName(AppBrandInitConfig config) {
        return config.launchParams == null ? null : config.launchParams.shareName;
    }

    public static String shareKey(AppBrandInitConfig config) {
        return config.launchParams == null ? null : config.launchParams.shareKey;
    }
}

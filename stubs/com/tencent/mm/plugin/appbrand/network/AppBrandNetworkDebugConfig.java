package com.tencent.mm.plugin.appbrand.network;

/**
 * Stand-in for the mini-program runtime host: its network debug switches; skipUrlCheck lets a
 * mini program reach hosts outside its allowed domains.
 */
public final class AppBrandNetworkDebugConfig {
    public static boolean skipUrlCheck;

    private AppBrandNetworkDebugConfig() {
    }
}

package com.tencent.mm.plugin.appbrand.config;

import com.tencent.mm.modelappbrand.LaunchParamsOptional;

/**
 * Stand-in for the mini-program runtime host: what a mini program is started with.
 */
public class AppBrandInitConfig {
    public String appId;
    public String username;
    public String brandName;
    public int debugType;
    public LaunchParamsOptional launchParams;

    public boolean isGame() {
        return false;
    }
}

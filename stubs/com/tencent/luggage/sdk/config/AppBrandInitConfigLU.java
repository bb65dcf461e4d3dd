package com.tencent.luggage.sdk.config;

import com.tencent.mm.plugin.appbrand.config.AppBrandInitConfig;

/**
 * Stand-in for the mini-program runtime host: a launch config with the kind of service the mini
 * program is; kind 4 is a game.
 */
public class AppBrandInitConfigLU extends AppBrandInitConfig {
    public static final int SERVICE_TYPE_GAME = 4;

    public int appServiceType;

    @Override
    public boolean isGame() {
        return appServiceType == SERVICE_TYPE_GAME;
    }
}

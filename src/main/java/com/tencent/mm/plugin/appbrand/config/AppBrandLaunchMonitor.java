package com.tencent.mm.plugin.appbrand.config;

import com.tencent.mmkv.MMKV;

import unnamed.LaunchMonitorProvider;
import unnamed.LaunchMonitorService;

/**
 * Follows the launches of mini programs: the state of each launch is kept by appId in the store
 * that all processes share, and the launch events go out on TOPICS_APP_BRAND_LAUNCH.
 */
public class AppBrandLaunchMonitor implements LaunchMonitorProvider, LaunchMonitorService {
    public static final String[] TOPICS_APP_BRAND_LAUNCH = new String[]{"topic_app_brand_launch"};
    private static final String KEY_STATE = "key_applet_launch_state";

    private final boolean inMainProcess;

    public AppBrandLaunchMonitor(boolean inMainProcess) {
        this.inMainProcess = inMainProcess;
    }

    public static void mmkvPutState(String appId, int state) {
        MMKV.A("InterProcessKV", 2).B(KEY_STATE + appId, state);
    }

    public static int mmkvGetState(String appId) {
        return (int) MMKV.A("InterProcessKV", 2).getLong(KEY_STATE + appId, 0);
    }

    @Override
    public int getState(String appId) {
        return mmkvGetState(appId);
    }

    @Override
    public void putState(String appId, int state) {
        mmkvPutState(appId, state);
    }
}

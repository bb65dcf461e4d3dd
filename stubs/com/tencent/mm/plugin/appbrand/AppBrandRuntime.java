/*
 * Constructing a runtime registers it with AppBrandBridge under its appId, replacing any runtime
 * already there. finish unregisters it only if it is still the registered one, then fires
 * onDestroy for its appId.
 */
package com.tencent.mm.plugin.appbrand;

import android.content.Context;

import com.tencent.mm.plugin.appbrand.config.AppBrandInitConfig;
import com.tencent.mm.plugin.appbrand.config.AppBrandSysConfig;
import com.tencent.mm.plugin.appbrand.page.AppBrandPageContainer;
import com.tencent.mm.ui.MMActivity;

/**
 * Stand-in for the mini-program runtime host: one running mini program, with its launch config,
 * its system config, its service and its pages, hosted by an activity.
 */
public class AppBrandRuntime {
    private final MMActivity activity;
    private final AppBrandInitConfig initConfig;
    private final AppBrandSysConfig sysConfig;
    private final AppBrandService service;
    private final AppBrandPageContainer pageContainer;

    public AppBrandRuntime(MMActivity activity, AppBrandInitConfig initConfig, AppBrandSysConfig sysConfig) {
        this.activity = activity;
        this.initConfig = initConfig;
        this.sysConfig = sysConfig;
        this.service = new AppBrandService(this);
        this.pageContainer = new AppBrandPageContainer(this);
        AppBrandBridge.register(this);
    }

    /** Ends the runtime: its lifecycle listeners hear onDestroy. */
    public void finish() {
        AppBrandBridge.unregister(this);
        AppBrandLifeCycle.onDestroy(getAppId());
    }

    public String getAppId() {
        return initConfig.appId;
    }

    public Context getContext() {
        return activity;
    }

    public MMActivity getPageContext() {
        return activity;
    }

    public AppBrandInitConfig getInitConfig() {
        return initConfig;
    }

    public AppBrandSysConfig getSysConfig() {
        return sysConfig;
    }

    public AppBrandService getService() {
        return service;
    }

    public AppBrandPageContainer getPageContainer() {
        return pageContainer;
    }

    public int getVersionType() {
        return initConfig.debugType;
    }
}

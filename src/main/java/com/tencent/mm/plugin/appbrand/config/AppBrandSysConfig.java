/*
 * Holds per-app runtime settings with placeholder defaults and exposes them through the
 * AppBrandConfig interface.
 */
package com.tencent.mm.plugin.appbrand.config;

import com.tencent.mm.plugin.appbrand.appcache.WxaPkgWrappingInfo;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandConfig;

public class AppBrandSysConfig implements AppBrandConfig {

    public String brandName = "appName";

    public String appId = "appId";

    public String appIconUrl = "";

    /**
     * Reads the package info directly, so appPkgInfo, which starts as null, must be set before
     * calling.
     */
    public int appDebugType() {
        return appPkgInfo.pkgDebugType;
    }

    public int maxWebViewDepth = 5;

    public int lifespanBeforeSuspend = 5;

    public int lifespanAfterSuspend = 60;

    public boolean canKeepAliveByAudioPlay;

    public WxaPkgWrappingInfo appPkgInfo = null;

}

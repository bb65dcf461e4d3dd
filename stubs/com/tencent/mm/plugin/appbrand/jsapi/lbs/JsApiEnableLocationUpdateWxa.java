package com.tencent.mm.plugin.appbrand.jsapi.lbs;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "enableLocationUpdate" answers "fail:not supported".
 */
public class JsApiEnableLocationUpdateWxa extends HostJsApiStandIn {
    public static final String NAME = "enableLocationUpdate";
}

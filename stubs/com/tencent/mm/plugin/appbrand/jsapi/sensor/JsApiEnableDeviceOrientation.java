package com.tencent.mm.plugin.appbrand.jsapi.sensor;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "enableDeviceOrientation" answers "fail:not supported".
 */
public class JsApiEnableDeviceOrientation extends HostJsApiStandIn {
    public static final String NAME = "enableDeviceOrientation";
}

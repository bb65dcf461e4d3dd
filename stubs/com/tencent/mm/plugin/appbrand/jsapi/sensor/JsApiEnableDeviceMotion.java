package com.tencent.mm.plugin.appbrand.jsapi.sensor;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "enableDeviceMotion" answers "fail:not supported".
 */
public class JsApiEnableDeviceMotion extends HostJsApiStandIn {
    public static final String NAME = "enableDeviceMotion";
}

package com.tencent.mm.plugin.appbrand.jsapi.sensor;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "enableGyroscope" answers "fail:not supported".
 */
public class JsApiEnableGyroscope extends HostJsApiStandIn {
    public static final String NAME = "enableGyroscope";
}

package com.tencent.mm.plugin.appbrand.jsapi.sensor;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "enableCompass" answers "fail:not supported".
 */
public class JsApiEnableCompass extends HostJsApiStandIn {
    public static final String NAME = "enableCompass";
}

package com.tencent.mm.plugin.appbrand.jsapi.wifi;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "getConnectedWifi" answers "fail:not supported".
 */
public class JsApiGetConnectedWifi extends HostJsApiStandIn {
    public static final String NAME = "getConnectedWifi";
}

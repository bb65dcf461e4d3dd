package com.tencent.mm.plugin.appbrand.jsapi.bluetooth;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "createBLEConnection" answers "fail:not supported".
 */
public class JsApiCreateBLEConnection extends HostJsApiStandIn {
    public static final String NAME = "createBLEConnection";
}

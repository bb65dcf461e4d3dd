package com.tencent.mm.plugin.appbrand.jsapi.system;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "getNetworkType" answers "fail:not supported".
 */
public class JsApiGetNetworkType extends HostJsApiStandIn {
    public static final String NAME = "getNetworkType";
}

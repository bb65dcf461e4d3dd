package com.tencent.mm.plugin.appbrand.jsapi.system;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "setKeepScreenOn" answers "fail:not supported".
 */
public class JsApiSetKeepScreenOn extends HostJsApiStandIn {
    public static final String NAME = "setKeepScreenOn";
}

package com.tencent.mm.plugin.appbrand.jsapi.page;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "setNavigationBarTitle" answers "fail:not supported".
 */
public class JsApiSetNavigationBarTitle extends HostJsApiStandIn {
    public static final String NAME = "setNavigationBarTitle";
}

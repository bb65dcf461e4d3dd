package com.tencent.mm.plugin.appbrand.jsapi.page;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "setTabBarStyle" answers "fail:not supported".
 */
public class JsApiSetTabBarStyle extends HostJsApiStandIn {
    public static final String NAME = "setTabBarStyle";
}

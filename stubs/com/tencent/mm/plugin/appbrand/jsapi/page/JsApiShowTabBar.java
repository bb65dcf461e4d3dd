package com.tencent.mm.plugin.appbrand.jsapi.page;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "showTabBar" answers "fail:not supported".
 */
public class JsApiShowTabBar extends HostJsApiStandIn {
    public static final String NAME = "showTabBar";
}

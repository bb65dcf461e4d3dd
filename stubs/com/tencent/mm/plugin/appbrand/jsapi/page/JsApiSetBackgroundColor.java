package com.tencent.mm.plugin.appbrand.jsapi.page;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "setBackgroundColor" answers "fail:not supported".
 */
public class JsApiSetBackgroundColor extends HostJsApiStandIn {
    public static final String NAME = "setBackgroundColor";
}

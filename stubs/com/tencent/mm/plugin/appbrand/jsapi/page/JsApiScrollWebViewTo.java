package com.tencent.mm.plugin.appbrand.jsapi.page;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "scrollWebViewTo" answers "fail:not supported".
 */
public class JsApiScrollWebViewTo extends HostJsApiStandIn {
    public static final String NAME = "scrollWebViewTo";
}

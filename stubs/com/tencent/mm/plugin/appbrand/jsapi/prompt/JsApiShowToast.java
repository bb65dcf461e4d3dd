package com.tencent.mm.plugin.appbrand.jsapi.prompt;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "showToast" answers "fail:not supported".
 */
public class JsApiShowToast extends HostJsApiStandIn {
    public static final String NAME = "showToast";
}

package com.tencent.mm.plugin.appbrand.jsapi.camera;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "updateCamera" answers "fail:not supported".
 */
public class JsApiUpdateCamera extends HostJsApiStandIn {
    public static final String NAME = "updateCamera";
}

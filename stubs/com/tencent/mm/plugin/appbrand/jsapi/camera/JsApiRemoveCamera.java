package com.tencent.mm.plugin.appbrand.jsapi.camera;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "removeCamera" answers "fail:not supported".
 */
public class JsApiRemoveCamera extends HostJsApiStandIn {
    public static final String NAME = "removeCamera";
}

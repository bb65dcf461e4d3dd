package com.tencent.mm.plugin.appbrand.jsapi.camera;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "operateCamera" answers "fail:not supported".
 */
public class JsApiOperateCamera extends HostJsApiStandIn {
    public static final String NAME = "operateCamera";
}

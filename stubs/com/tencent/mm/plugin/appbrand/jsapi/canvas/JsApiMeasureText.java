package com.tencent.mm.plugin.appbrand.jsapi.canvas;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "measureText" answers "fail:not supported".
 */
public class JsApiMeasureText extends HostJsApiStandIn {
    public static final String NAME = "measureText";
}

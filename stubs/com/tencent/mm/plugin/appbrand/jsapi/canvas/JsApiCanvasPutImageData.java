package com.tencent.mm.plugin.appbrand.jsapi.canvas;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "canvasPutImageData" answers "fail:not supported".
 */
public class JsApiCanvasPutImageData extends HostJsApiStandIn {
    public static final String NAME = "canvasPutImageData";
}

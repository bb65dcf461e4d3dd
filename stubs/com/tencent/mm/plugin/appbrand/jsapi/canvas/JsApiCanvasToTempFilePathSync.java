package com.tencent.mm.plugin.appbrand.jsapi.canvas;

import com.tencent.mm.plugin.appbrand.jsapi.HostSyncJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "canvasToTempFilePathSync" answers "fail:not supported".
 */
public class JsApiCanvasToTempFilePathSync extends HostSyncJsApiStandIn {
    public static final String NAME = "canvasToTempFilePathSync";
}

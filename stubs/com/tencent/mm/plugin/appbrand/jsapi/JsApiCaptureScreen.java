package com.tencent.mm.plugin.appbrand.jsapi;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "captureScreen" answers "fail:not supported".
 */
public class JsApiCaptureScreen extends HostJsApiStandIn {
    public static final String NAME = "captureScreen";
}

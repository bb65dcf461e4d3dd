package com.tencent.mm.plugin.appbrand.jsapi;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "setEnableDebug" answers "fail:not supported".
 */
public class JsApiSetEnableDebug extends HostJsApiStandIn {
    public static final String NAME = "setEnableDebug";
}

package com.tencent.mm.plugin.appbrand.jsapi;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "getSystemInfo" answers "fail:not supported".
 */
public class JsApiGetSystemInfoWxa extends HostJsApiStandIn {
    public static final String NAME = "getSystemInfo";
}

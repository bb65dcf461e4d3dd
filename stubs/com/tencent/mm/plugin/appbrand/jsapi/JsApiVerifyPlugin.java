package com.tencent.mm.plugin.appbrand.jsapi;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "verifyPlugin" answers "fail:not supported".
 */
public class JsApiVerifyPlugin extends HostJsApiStandIn {
    public static final String NAME = "verifyPlugin";
}

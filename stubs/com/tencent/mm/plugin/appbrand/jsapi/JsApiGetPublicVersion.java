package com.tencent.mm.plugin.appbrand.jsapi;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "getPublicVersion" answers "fail:not supported".
 */
public class JsApiGetPublicVersion extends HostJsApiStandIn {
    public static final String NAME = "getPublicVersion";
}

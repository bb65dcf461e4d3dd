package com.tencent.mm.plugin.appbrand.jsapi;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "makePhoneCall" answers "fail:not supported".
 */
public class JsApiMakePhoneCall extends HostJsApiStandIn {
    public static final String NAME = "makePhoneCall";
}

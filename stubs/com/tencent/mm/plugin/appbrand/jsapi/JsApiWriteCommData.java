package com.tencent.mm.plugin.appbrand.jsapi;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "writeCommData" answers "fail:not supported".
 */
public class JsApiWriteCommData extends HostJsApiStandIn {
    public static final String NAME = "writeCommData";
}

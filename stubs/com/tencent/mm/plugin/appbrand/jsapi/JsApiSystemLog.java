package com.tencent.mm.plugin.appbrand.jsapi;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "systemLog" answers "fail:not supported".
 */
public class JsApiSystemLog extends HostJsApiStandIn {
    public static final String NAME = "systemLog";
}

package com.tencent.mm.plugin.appbrand.jsapi.appdownload;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "getInstallState" answers "fail:not supported".
 */
public class JsApiGetInstallState extends HostJsApiStandIn {
    public static final String NAME = "getInstallState";
}

package com.tencent.mm.plugin.appbrand.jsapi.ibeacon;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "getBeacons" answers "fail:not supported".
 */
public class JsApiGetBeacons extends HostJsApiStandIn {
    public static final String NAME = "getBeacons";
}

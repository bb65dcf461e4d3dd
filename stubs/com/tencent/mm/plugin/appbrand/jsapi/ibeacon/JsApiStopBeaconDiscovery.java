package com.tencent.mm.plugin.appbrand.jsapi.ibeacon;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "stopBeaconDiscovery" answers "fail:not supported".
 */
public class JsApiStopBeaconDiscovery extends HostJsApiStandIn {
    public static final String NAME = "stopBeaconDiscovery";
}

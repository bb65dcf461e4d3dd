package com.tencent.mm.plugin.appbrand.jsapi.container;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "updatePositioningContainer" answers "fail:not supported".
 */
public class JsApiUpdatePositioningContainer extends HostJsApiStandIn {
    public static final String NAME = "updatePositioningContainer";
}

package com.tencent.mm.plugin.appbrand.jsapi.miniprogram_navigator;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "navigateToMiniProgram" answers "fail:not supported".
 */
public class JsApiNavigateToMiniProgram extends HostJsApiStandIn {
    public static final String NAME = "navigateToMiniProgram";
}

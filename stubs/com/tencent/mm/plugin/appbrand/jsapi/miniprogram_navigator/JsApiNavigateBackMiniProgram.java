package com.tencent.mm.plugin.appbrand.jsapi.miniprogram_navigator;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "navigateBackMiniProgram" answers "fail:not supported".
 */
public class JsApiNavigateBackMiniProgram extends HostJsApiStandIn {
    public static final String NAME = "navigateBackMiniProgram";
}

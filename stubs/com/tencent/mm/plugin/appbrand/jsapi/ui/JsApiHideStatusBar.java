package com.tencent.mm.plugin.appbrand.jsapi.ui;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "hideStatusBar" answers "fail:not supported".
 */
public class JsApiHideStatusBar extends HostJsApiStandIn {
    public static final String NAME = "hideStatusBar";
}

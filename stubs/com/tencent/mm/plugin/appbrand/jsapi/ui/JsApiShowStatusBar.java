package com.tencent.mm.plugin.appbrand.jsapi.ui;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "showStatusBar" answers "fail:not supported".
 */
public class JsApiShowStatusBar extends HostJsApiStandIn {
    public static final String NAME = "showStatusBar";
}

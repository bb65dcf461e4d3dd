package com.tencent.mm.plugin.appbrand.jsapi.input;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "hideKeyboard" answers "fail:not supported".
 */
public class JsApiHideKeyboard extends HostJsApiStandIn {
    public static final String NAME = "hideKeyboard";
}

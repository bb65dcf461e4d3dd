package com.tencent.mm.plugin.appbrand.jsapi.input;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "updateInput" answers "fail:not supported".
 */
public class JsApiUpdateInput extends HostJsApiStandIn {
    public static final String NAME = "updateInput";
}

package com.tencent.mm.plugin.appbrand.jsapi.storage;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "setGlobalStorage" answers "fail:not supported".
 */
public class JsApiSetGlobalStorage extends HostJsApiStandIn {
    public static final String NAME = "setGlobalStorage";
}

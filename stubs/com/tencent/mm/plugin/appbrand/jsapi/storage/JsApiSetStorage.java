package com.tencent.mm.plugin.appbrand.jsapi.storage;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "setStorage" answers "fail:not supported".
 */
public class JsApiSetStorage extends HostJsApiStandIn {
    public static final String NAME = "setStorage";
}

package com.tencent.mm.plugin.appbrand.jsapi.storage;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "getStorage" answers "fail:not supported".
 */
public class JsApiGetStorage extends HostJsApiStandIn {
    public static final String NAME = "getStorage";
}

package com.tencent.mm.plugin.appbrand.jsapi.storage;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "removeStorage" answers "fail:not supported".
 */
public class JsApiRemoveStorage extends HostJsApiStandIn {
    public static final String NAME = "removeStorage";
}

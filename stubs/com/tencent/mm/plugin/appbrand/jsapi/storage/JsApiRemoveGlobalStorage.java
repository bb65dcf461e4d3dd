package com.tencent.mm.plugin.appbrand.jsapi.storage;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "removeGlobalStorage" answers "fail:not supported".
 */
public class JsApiRemoveGlobalStorage extends HostJsApiStandIn {
    public static final String NAME = "removeGlobalStorage";
}

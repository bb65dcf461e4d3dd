package com.tencent.mm.plugin.appbrand.jsapi.storage;

import com.tencent.mm.plugin.appbrand.jsapi.HostSyncJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "removeStorageSync" answers "fail:not supported".
 */
public class JsApiRemoveStorageSync extends HostSyncJsApiStandIn {
    public static final String NAME = "removeStorageSync";
}

package com.tencent.mm.plugin.appbrand.jsapi.storage;

import com.tencent.mm.plugin.appbrand.jsapi.HostSyncJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "clearStorageSync" answers "fail:not supported".
 */
public class JsApiClearStorageSync extends HostSyncJsApiStandIn {
    public static final String NAME = "clearStorageSync";
}

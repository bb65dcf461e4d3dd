package com.tencent.mm.plugin.appbrand.jsapi.storage;

import com.tencent.mm.plugin.appbrand.jsapi.HostSyncJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "getStorageInfoSync" answers "fail:not supported".
 */
public class JsApiGetStorageInfoSync extends HostSyncJsApiStandIn {
    public static final String NAME = "getStorageInfoSync";
}

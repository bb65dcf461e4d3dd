package com.tencent.mm.plugin.appbrand.jsapi.file;

import com.tencent.mm.plugin.appbrand.jsapi.HostSyncJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "accessSync" answers "fail:not supported".
 */
public class JsApiAccessSync extends HostSyncJsApiStandIn {
    public static final String NAME = "accessSync";
}

package com.tencent.mm.plugin.appbrand.jsapi.file;

import com.tencent.mm.plugin.appbrand.jsapi.HostSyncJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "writeFileSync" answers "fail:not supported".
 */
public class JsApiWriteFileSync extends HostSyncJsApiStandIn {
    public static final String NAME = "writeFileSync";
}

package com.tencent.mm.plugin.appbrand.jsapi.network;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "createUploadTask" answers "fail:not supported".
 */
public class JsApiCreateUploadTask extends HostJsApiStandIn {
    public static final String NAME = "createUploadTask";
}

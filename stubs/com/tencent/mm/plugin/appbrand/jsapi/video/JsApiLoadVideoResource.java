package com.tencent.mm.plugin.appbrand.jsapi.video;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "loadVideoResource" answers "fail:not supported".
 */
public class JsApiLoadVideoResource extends HostJsApiStandIn {
    public static final String NAME = "loadVideoResource";
}

package com.tencent.mm.plugin.appbrand.jsapi.media;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "getImageInfo" answers "fail:not supported".
 */
public class JsApiGetImageInfo extends HostJsApiStandIn {
    public static final String NAME = "getImageInfo";
}

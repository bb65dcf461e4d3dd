package com.tencent.mm.plugin.appbrand.jsapi.video;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "updateVideoPlayer" answers "fail:not supported".
 */
public class JsApiUpdateVideoPlayer extends HostJsApiStandIn {
    public static final String NAME = "updateVideoPlayer";
}

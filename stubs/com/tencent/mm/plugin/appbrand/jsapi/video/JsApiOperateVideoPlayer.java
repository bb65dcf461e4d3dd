package com.tencent.mm.plugin.appbrand.jsapi.video;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "operateVideoPlayer" answers "fail:not supported".
 */
public class JsApiOperateVideoPlayer extends HostJsApiStandIn {
    public static final String NAME = "operateVideoPlayer";
}

package com.tencent.mm.plugin.appbrand.jsapi.audio;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "operateAudio" answers "fail:not supported".
 */
public class JsApiOperateAudio extends HostJsApiStandIn {
    public static final String NAME = "operateAudio";
}

package com.tencent.mm.plugin.appbrand.jsapi.audio;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "getAudioState" answers "fail:not supported".
 */
public class JsApiGetAudioState extends HostJsApiStandIn {
    public static final String NAME = "getAudioState";
}

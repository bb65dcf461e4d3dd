package com.tencent.mm.plugin.appbrand.jsapi.audio;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "setAudioState" answers "fail:not supported".
 */
public class JsApiSetAudioStateWxaApp extends HostJsApiStandIn {
    public static final String NAME = "setAudioState";
}

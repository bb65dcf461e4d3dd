package com.tencent.mm.plugin.appbrand.jsapi.file;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "saveFile" answers "fail:not supported".
 */
public class JsApiSaveFile extends HostJsApiStandIn {
    public static final String NAME = "saveFile";
}

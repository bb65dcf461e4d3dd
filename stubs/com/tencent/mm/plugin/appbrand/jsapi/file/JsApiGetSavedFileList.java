package com.tencent.mm.plugin.appbrand.jsapi.file;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "getSavedFileList" answers "fail:not supported".
 */
public class JsApiGetSavedFileList extends HostJsApiStandIn {
    public static final String NAME = "getSavedFileList";
}

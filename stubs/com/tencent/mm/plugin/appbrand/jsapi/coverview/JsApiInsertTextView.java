package com.tencent.mm.plugin.appbrand.jsapi.coverview;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "insertTextView" answers "fail:not supported".
 */
public class JsApiInsertTextView extends HostJsApiStandIn {
    public static final String NAME = "insertTextView";
}

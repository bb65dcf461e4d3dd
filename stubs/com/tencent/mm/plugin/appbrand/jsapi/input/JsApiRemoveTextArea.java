package com.tencent.mm.plugin.appbrand.jsapi.input;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "removeTextArea" answers "fail:not supported".
 */
public class JsApiRemoveTextArea extends HostJsApiStandIn {
    public static final String NAME = "removeTextArea";
}

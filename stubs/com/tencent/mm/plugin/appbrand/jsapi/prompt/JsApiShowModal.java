package com.tencent.mm.plugin.appbrand.jsapi.prompt;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "showModal" answers "fail:not supported".
 */
public class JsApiShowModal extends HostJsApiStandIn {
    public static final String NAME = "showModal";
}

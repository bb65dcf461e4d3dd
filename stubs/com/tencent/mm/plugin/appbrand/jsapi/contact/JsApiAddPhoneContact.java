package com.tencent.mm.plugin.appbrand.jsapi.contact;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "addPhoneContact" answers "fail:not supported".
 */
public class JsApiAddPhoneContact extends HostJsApiStandIn {
    public static final String NAME = "addPhoneContact";
}

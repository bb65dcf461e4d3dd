package com.tencent.mm.plugin.appbrand.jsapi.contact;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "searchContacts" answers "fail:not supported".
 */
public class JsApiSearchContacts extends HostJsApiStandIn {
    public static final String NAME = "searchContacts";
}

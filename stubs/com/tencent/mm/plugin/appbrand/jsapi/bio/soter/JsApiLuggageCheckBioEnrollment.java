package com.tencent.mm.plugin.appbrand.jsapi.bio.soter;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "checkBioEnrollment" answers "fail:not supported".
 */
public class JsApiLuggageCheckBioEnrollment extends HostJsApiStandIn {
    public static final String NAME = "checkBioEnrollment";
}

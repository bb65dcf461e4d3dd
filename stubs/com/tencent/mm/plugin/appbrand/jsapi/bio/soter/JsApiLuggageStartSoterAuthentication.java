package com.tencent.mm.plugin.appbrand.jsapi.bio.soter;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "startSoterAuthentication" answers "fail:not supported".
 */
public class JsApiLuggageStartSoterAuthentication extends HostJsApiStandIn {
    public static final String NAME = "startSoterAuthentication";

    /** uiClass: the screen the host would run the authentication in; this stand-in runs none. */
    public JsApiLuggageStartSoterAuthentication(Class<?> uiClass) {
    }
}

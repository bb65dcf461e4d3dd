package com.tencent.mm.plugin.appbrand.jsapi.modularize;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "createLoadSubPackageTask" answers "fail:not supported".
 */
public class JsApiCreateLoadSubPackageTask extends HostJsApiStandIn {
    public static final String NAME = "createLoadSubPackageTask";
}

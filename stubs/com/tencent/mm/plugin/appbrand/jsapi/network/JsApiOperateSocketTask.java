package com.tencent.mm.plugin.appbrand.jsapi.network;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "operateSocketTask" answers "fail:not supported".
 */
public class JsApiOperateSocketTask extends HostJsApiStandIn {
    public static final String NAME = "operateSocketTask";
}

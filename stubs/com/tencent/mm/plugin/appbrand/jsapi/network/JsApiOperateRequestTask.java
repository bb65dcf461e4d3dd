package com.tencent.mm.plugin.appbrand.jsapi.network;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "operateRequestTask" answers "fail:not supported".
 */
public class JsApiOperateRequestTask extends HostJsApiStandIn {
    public static final String NAME = "operateRequestTask";
}

package com.tencent.mm.plugin.appbrand.jsapi.bluetooth;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "getBluetoothAdapterState" answers "fail:not supported".
 */
public class JsApiGetBluetoothAdapterState extends HostJsApiStandIn {
    public static final String NAME = "getBluetoothAdapterState";
}

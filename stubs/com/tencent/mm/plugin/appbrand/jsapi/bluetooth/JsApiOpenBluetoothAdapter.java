package com.tencent.mm.plugin.appbrand.jsapi.bluetooth;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "openBluetoothAdapter" answers "fail:not supported".
 */
public class JsApiOpenBluetoothAdapter extends HostJsApiStandIn {
    public static final String NAME = "openBluetoothAdapter";
}

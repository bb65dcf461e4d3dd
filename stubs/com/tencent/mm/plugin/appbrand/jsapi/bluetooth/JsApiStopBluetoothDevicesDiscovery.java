package com.tencent.mm.plugin.appbrand.jsapi.bluetooth;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "stopBluetoothDevicesDiscovery" answers "fail:not supported".
 */
public class JsApiStopBluetoothDevicesDiscovery extends HostJsApiStandIn {
    public static final String NAME = "stopBluetoothDevicesDiscovery";
}

package com.tencent.mm.plugin.appbrand.jsapi.picker;

import com.tencent.mm.plugin.appbrand.jsapi.HostJsApiStandIn;

/**
 * Stand-in for the mini-program runtime host, which is not rebuilt:
 * "showMultiPickerView" answers "fail:not supported".
 */
public class JsApiShowMultiPickerView extends HostJsApiStandIn {
    public static final String NAME = "showMultiPickerView";
}

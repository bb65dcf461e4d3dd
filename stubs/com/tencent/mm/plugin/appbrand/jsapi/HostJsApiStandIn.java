package com.tencent.mm.plugin.appbrand.jsapi;

import com.tencent.mm.plugin.appbrand.AppBrandService;

import org.json.JSONObject;

/**
 * Stand-in for the mini-program runtime host: base of the host's own asynchronous JS APIs. The
 * host's engine is not rebuilt, so such an API answers "fail:not supported" through the service.
 */
public abstract class HostJsApiStandIn extends AppBrandAsyncJsApiCompat {

    @Override
    public void invoke(AppBrandService service, JSONObject data, int callbackId) {
        service.callback(callbackId, makeReturnJson("fail:not supported"));
    }
}

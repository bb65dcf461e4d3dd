package com.tencent.mm.plugin.appbrand.jsapi;

import com.tencent.mm.plugin.appbrand.AppBrandService;

import org.json.JSONObject;

/**
 * Stand-in for the mini-program runtime host: base of the host's own synchronous JS APIs. The
 * host's engine is not rebuilt, so such an API returns "fail:not supported".
 */
public abstract class HostSyncJsApiStandIn extends AppBrandSyncJsApiCompat {

    @Override
    public String invoke(AppBrandService service, JSONObject data) {
        return makeReturnJson("fail:not supported");
    }
}

package com.tencent.mm.plugin.appbrand.jsapi;

import com.tencent.mm.plugin.appbrand.AppBrandService;

import org.json.JSONObject;

/**
 * Stand-in for the mini-program runtime host: a JS API that answers at once with its return
 * value.
 */
public abstract class AppBrandSyncJsApiCompat extends AppBrandJsApi {

    public abstract String invoke(AppBrandService service, JSONObject data);
}

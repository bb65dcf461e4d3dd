package com.tencent.mm.plugin.appbrand.jsapi;

import java.util.Map;

/**
 * Stand-in for the mini-program runtime host: fills the runtime's tables of JS APIs, by name,
 * for the service and for the pages.
 */
public interface JsApiExtension {
    void onInitServicePool(Map<String, AppBrandJsApi> map);

    void onInitPagePool(Map<String, AppBrandJsApi> map);
}

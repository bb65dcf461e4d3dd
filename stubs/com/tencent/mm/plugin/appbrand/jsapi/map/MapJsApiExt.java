package com.tencent.mm.plugin.appbrand.jsapi.map;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the mini-program runtime host's map extension: the map engine is not rebuilt, so
 * it adds no map APIs to the service or the pages.
 */
public class MapJsApiExt {

    public static List<AppBrandJsApi> buildMapExtServiceJsapi() {
        return new ArrayList<>();
    }

    public static List<AppBrandJsApi> buildMapExtPageJsapi() {
        return new ArrayList<>();
    }
}

package com.tencent.mm.plugin.appbrand.jsapi;

import java.util.HashMap;
import java.util.Map;

import unnamed.LogUtil;

/**
 * Stand-in for the mini-program runtime host: checks a JS API table before the runtime uses it.
 * Each entry must stand under its API's name, and no two APIs may share a control index.
 */
public class AppBrandJsApiChecker {
    private static final String TAG = "AppBrandJsApiChecker";

    /** Returns the number of faults found; each is logged. */
    public int check(Map<String, AppBrandJsApi> map) {
        int faults = 0;
        Map<Integer, String> byIndex = new HashMap<>();
        for (Map.Entry<String, AppBrandJsApi> entry : map.entrySet()) {
            AppBrandJsApi api = entry.getValue();
            if (api == null || !entry.getKey().equals(api.getName())) {
                LogUtil.warn(TAG, "entry not under its name:", entry.getKey());
                faults++;
                continue;
            }
            String other = byIndex.put(api.getCtrlIndex(), api.getName());
            if (other != null) {
                LogUtil.warn(TAG, "ctrl index shared:", api.getCtrlIndex(), other, api.getName());
                faults++;
            }
        }
        return faults;
    }
}

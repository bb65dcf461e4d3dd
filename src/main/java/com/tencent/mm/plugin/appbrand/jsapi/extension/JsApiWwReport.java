/*
 * Implements a synchronous JS API that reads logId, key and value from the request and passes them
 * to wwreport. It returns ok after the call, or fail if an exception is thrown.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApiCompat;

import org.json.JSONObject;

import unnamed.ExtensionJsApi;

public class JsApiWwReport extends AppBrandSyncJsApiCompat implements ExtensionJsApi {
    private static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiWwReport.class);
    private static final String NAME = "qy__wwReport";

    @Override
    public String invoke(AppBrandService appBrandService, JSONObject data) {
        return invoke(appBrandService.getAppId(), data);
    }

    private String invoke(String appid, JSONObject data) {
        String result;
        try {
            // optInt gives 0 when logId is missing or not a number, and optString gives an empty
            // string for a missing key or value.
            wwreport(data.optInt("logId"), data.optString("key"), data.optString("value"));
            result = makeReturnJson("ok");
        } catch (Exception e) {
            result = makeReturnJson("fail");
        }
        return result;
    }

    private void wwreport(int logId, String key, String value) {
    }

    /**
     * Returns a fixed description of the data keys accepted under version 1.0.0: logId, key and
     * value.
     */
    public String getVersionConfiguations() {
        return "{\"1.0.0\": [{object: [\"logId\", \"key\", \"value\"]}]}";
    }
}

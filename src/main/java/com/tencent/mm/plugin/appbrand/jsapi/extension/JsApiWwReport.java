/*
 * Reads logId, key and value from a JS call, passes them to a report helper and answers ok or fail
 * synchronously.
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
    public String invoke(AppBrandService appBrandService, JSONObject jSONObject) {
        return invoke(appBrandService.getAppId(), jSONObject);
    }

    private String invoke(String appid, JSONObject jSONObject) {
        String makeReturnJson;
        try {
            // optInt gives 0 for a missing or non-numeric logId, and optString gives an empty
            // string, so absent fields do not throw. fail is returned only if an exception
            // escapes.
            wwreport(jSONObject.optInt("logId"), jSONObject.optString("key"), jSONObject.optString("value"));
            makeReturnJson = makeReturnJson("ok");
        } catch (Exception e) {
            makeReturnJson = makeReturnJson("fail");
        }
        return makeReturnJson;
    }

    private void wwreport(int i, String str, String str2) {
    }

    public String getVersionConfiguations() {
        // Lists logId, key and value under version key 1.0.0.
        return "{\"1.0.0\": [{object: [\"logId\", \"key\", \"value\"]}]}";
    }
}

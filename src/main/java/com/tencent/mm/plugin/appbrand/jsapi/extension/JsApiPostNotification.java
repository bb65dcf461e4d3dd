/*
 * Passes a named event and its data string from a mini program to a PostNotificationTask tagged
 * with the caller's app id, and answers synchronously with ok or fail.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApiCompat;

import org.json.JSONObject;

import unnamed.WeworkJsApi;

public class JsApiPostNotification extends AppBrandSyncJsApiCompat implements WeworkJsApi {

    private static final String NAME = "qy__postNotification";
    private static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiPostNotification.class);

    @Override
    public String invoke(AppBrandService service, JSONObject data) {
        final String appId = service.getAppId();
        return invoke(appId, data);
    }

    /**
     * execSync runs the task before returning, so ok is reported only after it completed without
     * throwing, and any exception gives fail. A missing name or data becomes an empty string.
     */
    private String invoke(String appId, JSONObject data) {
        try {
            PostNotificationTask task = new PostNotificationTask();
            task.appId = appId;
            task.event = data.optString("name");
            task.data = data.optString("data");
            task.execSync();

            return makeReturnJson("ok");
        } catch(Exception e) {
            return makeReturnJson("fail");
        }
    }

    /**
     * Lists name and data under version 1.0.0 as the keys read from data.
     */
    public String getVersionConfiguations() {
        return "{\"1.0.0\": [{object: [\"name\", \"data\"]}]}";
    }
}

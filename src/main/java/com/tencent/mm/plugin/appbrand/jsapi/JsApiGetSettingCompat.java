/*
 * Answers the getSetting JS API at once with the scopes stored for the calling mini program's
 * appId.
 */
package com.tencent.mm.plugin.appbrand.jsapi;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.extension.AppBrandAuthScopes;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The scopes that the user granted or refused to the mini program.
 */
public class JsApiGetSettingCompat extends AppBrandSyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiGetSettingCompat.class);
    public static final String NAME = "getSetting";

    @Override
    public String invoke(AppBrandService service, JSONObject data) {
        Map<String, Object> ret = new HashMap<>();
        // The map holds only scopes this appId has answered, sorted by name, so a never-asked
        // scope is absent rather than false, and an app with no answers gets an empty authSetting
        // object.
        ret.put("authSetting", new JSONObject(AppBrandAuthScopes.all(service.getAppId())));
        return makeReturnJson("ok", ret);
    }
}

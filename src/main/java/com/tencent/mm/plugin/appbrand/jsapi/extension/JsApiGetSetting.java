/*
 * Answers qy__getSetting synchronously with the authorization map that AppBrandAuthScopes keeps
 * for this appId, wrapped as the JSON object "authSetting". JsApiGetUserInfo reads the same store
 * when it checks "scope.userInfo" before answering.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApiCompat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The scopes that the user granted or refused to the mini program.
 */
public class JsApiGetSetting extends AppBrandSyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiGetSetting.class);
    public static final String NAME = "qy__getSetting";

    @Override
    public String invoke(AppBrandService service, JSONObject data) {
        Map<String, Object> ret = new HashMap<>();
        ret.put("authSetting", new JSONObject(AppBrandAuthScopes.all(service.getAppId())));
        return makeReturnJson("ok", ret);
    }
}

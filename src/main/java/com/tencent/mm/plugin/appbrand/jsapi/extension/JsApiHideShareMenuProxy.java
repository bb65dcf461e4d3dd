/*
 * Handles the synchronous hideShareMenu call by telling AppBrandShareMenu to hide the menu for
 * this appId, and always answers "ok". The two show-menu proxies call the same AppBrandShareMenu,
 * keyed by the same appId.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApiCompat;

import org.json.JSONObject;

/**
 * Hides the mini program's share menu.
 */
public class JsApiHideShareMenuProxy extends AppBrandSyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiHideShareMenuProxy.class);
    public static final String NAME = "hideShareMenu";

    @Override
    public String invoke(AppBrandService service, JSONObject data) {
        AppBrandShareMenu.hide(service.getAppId());
        return makeReturnJson("ok");
    }
}

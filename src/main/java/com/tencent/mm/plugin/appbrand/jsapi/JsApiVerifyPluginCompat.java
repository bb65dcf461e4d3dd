package com.tencent.mm.plugin.appbrand.jsapi;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApiCompat;

import org.json.JSONObject;

/**
 * Stand-in for a service that can't be had here (mini program plugin server): it always answers "fail:not supported".
 */
public class JsApiVerifyPluginCompat extends AppBrandSyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiVerifyPluginCompat.class);
    public static final String NAME = "verifyPlugin";

    @Override
    public String invoke(AppBrandService service, JSONObject data) {
        return makeReturnJson("fail:not supported");
    }
}

package com.tencent.mm.plugin.appbrand.jsapi.extension;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApiCompat;

import org.json.JSONObject;

/**
 * Stand-in for a service that can't be had here (identity card check): it always answers "fail:not supported".
 */
public class JsApiIdCardVerify extends AppBrandSyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiIdCardVerify.class);
    public static final String NAME = "qy__idCardVerify";

    @Override
    public String invoke(AppBrandService service, JSONObject data) {
        return makeReturnJson("fail:not supported");
    }
}

package com.tencent.mm.plugin.appbrand.jsapi.extension;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApiCompat;

import org.json.JSONObject;

/**
 * Stand-in for a service that can't be had here (speech recognition server): it always answers "fail:not supported".
 */
public class JsApiTranslateVoice extends AppBrandSyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiTranslateVoice.class);
    public static final String NAME = "translateVoice";

    @Override
    public String invoke(AppBrandService service, JSONObject data) {
        return makeReturnJson("fail:not supported");
    }
}

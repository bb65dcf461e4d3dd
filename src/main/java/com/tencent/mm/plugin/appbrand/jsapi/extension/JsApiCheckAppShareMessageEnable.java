/*
 * Answers whether the calling mini program may share now, read from AppBrandShareMenu by its
 * appId.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApiCompat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Tells whether the mini program may be shared now: its share menu is shown.
 */
public class JsApiCheckAppShareMessageEnable extends AppBrandSyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiCheckAppShareMessageEnable.class);
    public static final String NAME = "qy__checkAppShareMessageEnable";

    @Override
    public String invoke(AppBrandService service, JSONObject data) {
        Map<String, Object> ret = new HashMap<>();
        // "enable" is true for an appId that never called hide, and "withShareTicket" is false
        // until show is called with a ticket; hide keeps the last ticket value.
        ret.put("enable", AppBrandShareMenu.isShown(service.getAppId()));
        ret.put("withShareTicket", AppBrandShareMenu.isWithShareTicket(service.getAppId()));
        return makeReturnJson("ok", ret);
    }
}

/*
 * Handles showShareMenu by showing AppBrandShareMenu for this appId with the share-ticket flag
 * taken from "withShareTicket", and always answers "ok". Null data or a missing flag counts as
 * false. JsApiShareAppMessageEx later reads this flag back through isWithShareTicket.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApiCompat;

import org.json.JSONObject;

/**
 * Shows the mini program's share menu; withShareTicket makes its shares carry a share ticket.
 */
public class JsApiShowShareMenuProxy extends AppBrandSyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiShowShareMenuProxy.class);
    public static final String NAME = "showShareMenu";

    @Override
    public String invoke(AppBrandService service, JSONObject data) {
        AppBrandShareMenu.show(service.getAppId(), data != null && data.optBoolean("withShareTicket"));
        return makeReturnJson("ok");
    }
}

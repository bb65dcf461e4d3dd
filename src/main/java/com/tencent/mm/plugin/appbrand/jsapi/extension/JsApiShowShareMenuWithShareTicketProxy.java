/*
 * Handles showShareMenuWithShareTicket by showing AppBrandShareMenu for this appId with the
 * share-ticket flag forced on, ignoring the call data, and answers "ok". It behaves like
 * showShareMenu called with withShareTicket set to true.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApiCompat;

import org.json.JSONObject;

/**
 * Shows the mini program's share menu, its shares carrying a share ticket.
 */
public class JsApiShowShareMenuWithShareTicketProxy extends AppBrandSyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiShowShareMenuWithShareTicketProxy.class);
    public static final String NAME = "showShareMenuWithShareTicket";

    @Override
    public String invoke(AppBrandService service, JSONObject data) {
        AppBrandShareMenu.show(service.getAppId(), true);
        return makeReturnJson("ok");
    }
}

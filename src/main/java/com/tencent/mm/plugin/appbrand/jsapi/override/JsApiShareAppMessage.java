/*
 * Shares the page title and path as plain text through the system chooser, but only while the mini
 * program's share menu is shown.
 */
package com.tencent.mm.plugin.appbrand.jsapi.override;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import android.content.Intent;

import com.tencent.mm.ui.MMActivity;

import unnamed.AppUtils;

import org.json.JSONObject;

/**
 * Shares the mini program's page (title and path) while its share menu is shown.
 */
public class JsApiShareAppMessage extends AppBrandAsyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiShareAppMessage.class);
    public static final String NAME = "shareAppMessage";

    @Override
    public void invoke(final AppBrandService service, final JSONObject data, final int callbackId) {
        MMActivity activity = getPageContext(service);
        if (activity == null || data == null) {
            service.callback(callbackId, makeReturnJson("fail"));
            return;
        }
        // The share menu's state is looked up by appId; a hidden menu answers "fail:share menu
        // hidden" without opening anything.
        if (!com.tencent.mm.plugin.appbrand.jsapi.extension.AppBrandShareMenu.isShown(service.getAppId())) {
            service.callback(callbackId, makeReturnJson("fail:share menu hidden"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, data.optString("title"));
        // Title "Hi" and path "pages/a" give "Hi", a line break, then "pages/a"; missing keys
        // become "", so an empty call shares just a line break.
        intent.putExtra(Intent.EXTRA_TEXT, data.optString("title") + "\n" + data.optString("path"));
        // The chooser is titled with the page title, and "ok" reports only that the chooser
        // started, not that anything was sent.
        service.callback(callbackId, makeReturnJson(AppUtils.startActivitySafely(activity, Intent.createChooser(intent, data.optString("title"))) ? "ok" : "fail"));
    }
}

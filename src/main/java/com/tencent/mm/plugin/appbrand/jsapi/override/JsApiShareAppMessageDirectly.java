/*
 * Answers a mini program's shareAppMessageDirectly call. It opens the system share chooser with
 * the page's title and path as plain text, and reports "ok" or "fail" through the callback id. A
 * missing page activity or null data fails at once, without showing anything.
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
 * Shares the mini program's page (title and path) at once.
 */
public class JsApiShareAppMessageDirectly extends AppBrandAsyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiShareAppMessageDirectly.class);
    public static final String NAME = "shareAppMessageDirectly";

    @Override
    public void invoke(final AppBrandService service, final JSONObject data, final int callbackId) {
        MMActivity activity = getPageContext(service);
        if (activity == null || data == null) {
            service.callback(callbackId, makeReturnJson("fail"));
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, data.optString("title"));
        // optString gives "" for a missing key, so title "Shop" and path "pages/a" send
        // "Shop\npages/a", and a missing path sends "Shop\n".
        intent.putExtra(Intent.EXTRA_TEXT, data.optString("title") + "\n" + data.optString("path"));
        // The reply follows the boolean from AppUtils.startActivitySafely for the chooser.
        service.callback(callbackId, makeReturnJson(AppUtils.startActivitySafely(activity, Intent.createChooser(intent, data.optString("title"))) ? "ok" : "fail"));
    }
}

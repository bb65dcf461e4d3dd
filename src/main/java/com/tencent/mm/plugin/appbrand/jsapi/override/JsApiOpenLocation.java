/*
 * Builds a geo uri from the call's latitude, longitude and name and starts whatever app views it.
 */
package com.tencent.mm.plugin.appbrand.jsapi.override;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mm.ui.MMActivity;

import unnamed.AppUtils;

import org.json.JSONObject;

/**
 * Shows a place on a map screen, by its latitude and longitude.
 */
public class JsApiOpenLocation extends AppBrandAsyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiOpenLocation.class);
    public static final String NAME = "openLocation";

    @Override
    public void invoke(final AppBrandService service, final JSONObject data, final int callbackId) {
        MMActivity activity = getPageContext(service);
        // Latitude 30.5, longitude 114.3 and name "A B" give "geo:30.5,114.3?q=A%20B"; Uri.encode
        // keeps spaces and other characters from breaking the query.
        Intent intent = data == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + data.optDouble("latitude") + "," + data.optDouble("longitude") + "?q=" + Uri.encode(data.optString("name"))));
        if (activity == null || intent == null) {
            service.callback(callbackId, makeReturnJson("fail:invalid data"));
            return;
        }
        // The answer is "ok" when startActivitySafely returns true and "fail" otherwise.
        service.callback(callbackId, makeReturnJson(AppUtils.startActivitySafely(activity, intent) ? "ok" : "fail"));
    }
}

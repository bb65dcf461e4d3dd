/*
 * Opens one image in an external image viewer and answers whether the viewer could be started.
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
 * Shows the image at "current" (else the first of "urls") on an image screen.
 */
public class JsApiPreviewImage extends AppBrandAsyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiPreviewImage.class);
    public static final String NAME = "previewImage";

    @Override
    public void invoke(final AppBrandService service, final JSONObject data, final int callbackId) {
        MMActivity activity = getPageContext(service);
        // {"urls":["u1","u2"]} shows u1, and {"current":"u2","urls":["u1","u2"]} shows u2; only
        // the chosen uri is sent, the other urls are not.
        Intent intent = data == null ? null : viewIntent(data.optString("current", data.optJSONArray("urls") == null ? "" : data.optJSONArray("urls").optString(0)), "image/*");
        if (activity == null || intent == null) {
            service.callback(callbackId, makeReturnJson("fail:invalid data"));
            return;
        }
        service.callback(callbackId, makeReturnJson(AppUtils.startActivitySafely(activity, intent) ? "ok" : "fail"));
    }

    private static Intent viewIntent(String uri, String type) {
        // No current and no urls, or an empty choice, give null, which invoke answers with
        // "fail:invalid data".
        if (uri == null || uri.isEmpty()) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(uri), type);
        return intent;
    }
}

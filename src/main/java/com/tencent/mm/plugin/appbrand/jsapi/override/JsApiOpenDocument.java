package com.tencent.mm.plugin.appbrand.jsapi.override;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.tencent.mm.ui.MMActivity;

import unnamed.AppUtils;

import org.json.JSONObject;

/**
 * Opens the document at "filePath" in a screen that shows its type ("fileType").
 */
public class JsApiOpenDocument extends AppBrandAsyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiOpenDocument.class);
    public static final String NAME = "openDocument";

    @Override
    public void invoke(final AppBrandService service, final JSONObject data, final int callbackId) {
        MMActivity activity = getPageContext(service);
        Intent intent = data == null ? null : viewIntent(data.optString("filePath"), data.optString("fileType"));
        if (activity == null || intent == null) {
            service.callback(callbackId, makeReturnJson("fail:invalid data"));
            return;
        }
        service.callback(callbackId, makeReturnJson(AppUtils.startActivitySafely(activity, intent) ? "ok" : "fail"));
    }

    private static Intent viewIntent(String uri, String fileType) {
        if (uri == null || uri.isEmpty()) {
            return null;
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(uri), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}

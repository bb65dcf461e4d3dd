/*
 * Forwards a document-open request to the app's JsApiOpenDocumentUIProxy screen and answers as
 * soon as that screen could be started.
 */
package com.tencent.mm.plugin.appbrand.jsapi.override;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import android.content.Intent;

import com.tencent.mm.ui.MMActivity;
import com.tencent.wework.api.API;
import com.tencent.wework.api.Transition;

import unnamed.AppUtils;

import org.json.JSONObject;

/**
 * Opens the document at "filePath" (a wxfile, wwfile or web link) of type "fileType" through the
 * app's JsApiOpenDocumentUIProxy screen, which finds the file and starts its viewer.
 */
public class JsApiOpenDocument extends AppBrandAsyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiOpenDocument.class);
    public static final String NAME = "openDocument";

    @Override
    public void invoke(final AppBrandService service, final JSONObject data, final int callbackId) {
        MMActivity activity = getPageContext(service);
        String filePath = data == null ? "" : data.optString("filePath");
        // Null data gives an empty filePath, so the call fails here and the later data.optString
        // is never reached with null.
        if (activity == null || filePath.isEmpty()) {
            service.callback(callbackId, makeReturnJson("fail:invalid data"));
            return;
        }
        Intent intent = new Intent();
        // The target screen is found by its name through the Transition API, not by a class
        // reference.
        intent.setComponent(API.getApi(Transition.class).getComponentName("JsApiOpenDocumentUIProxy"));
        intent.putExtra("uri", filePath);
        intent.putExtra("appid", service.getAppId());
        // A missing fileType is sent as an empty fileExt.
        intent.putExtra("fileExt", data.optString("fileType"));
        // "ok" means only that the screen started; whether the document opens is not reported.
        service.callback(callbackId, makeReturnJson(AppUtils.startActivitySafely(activity, intent) ? "ok" : "fail"));
    }
}

/*
 * Starts an external barcode scanner through its scan action and answers the text it read and the
 * code's format.
 */
package com.tencent.mm.plugin.appbrand.jsapi.override;

import android.content.Intent;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandActivityResultJsApi;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lets the user scan a code with a scanner screen; answers what it read.
 */
public class JsApiScanCode extends AppBrandActivityResultJsApi {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiScanCode.class);
    public static final String NAME = "scanCode";

    @Override
    protected Intent createIntent(AppBrandService service, JSONObject data) {
        // Only a scanner app that handles this action string can answer; the intent carries no
        // options from data.
        return new Intent("com.google.zxing.client.android.SCAN");
    }

    @Override
    protected Map<String, Object> parseResult(AppBrandService service, Intent data) {
        if (data == null) {
            return null;
        }
        Map<String, Object> ret = new HashMap<>();
        // SCAN_RESULT and SCAN_RESULT_FORMAT are the extras that scanner returns; a missing one
        // comes back as null.
        ret.put("result", data.getStringExtra("SCAN_RESULT"));
        ret.put("scanType", data.getStringExtra("SCAN_RESULT_FORMAT"));
        return ret;
    }
}

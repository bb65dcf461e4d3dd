/*
 * Answers the chooseAttach JS API by opening a document picker for files of any type;
 * AppBrandActivityResultJsApi starts it and calls back ok, cancel or fail.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.content.Intent;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandActivityResultJsApi;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lets the user pick a file to attach; answers its uri as tempFilePath.
 */
public class JsApiChooseAttach extends AppBrandActivityResultJsApi {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiChooseAttach.class);
    public static final String NAME = "qy__chooseAttach";

    @Override
    protected Intent createIntent(AppBrandService service, JSONObject data) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        // The openable category limits the picker to files that can be opened as a stream through
        // the returned uri.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    @Override
    protected Map<String, Object> parseResult(AppBrandService service, Intent data) {
        // Returning null here makes the base class answer "fail"; otherwise the mini program gets
        // the uri's string form as tempFilePath.
        if (data == null || data.getData() == null) {
            return null;
        }
        Map<String, Object> ret = new HashMap<>();
        ret.put("tempFilePath", data.getData().toString());
        return ret;
    }
}

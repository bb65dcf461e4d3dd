/*
 * Answers the chooseVideo JS API by opening a get-content screen for any video type;
 * AppBrandActivityResultJsApi starts it and calls back ok, cancel or fail.
 */
package com.tencent.mm.plugin.appbrand.jsapi;

import android.content.Intent;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandActivityResultJsApi;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lets the user pick a video; answers its uri as tempFilePath.
 */
public class JsApiChooseVideoCompat extends AppBrandActivityResultJsApi {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiChooseVideoCompat.class);
    public static final String NAME = "chooseVideo";

    @Override
    protected Intent createIntent(AppBrandService service, JSONObject data) {
        // The request's arguments are never read, so every call opens the same picker.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        return intent;
    }

    @Override
    protected Map<String, Object> parseResult(AppBrandService service, Intent data) {
        // Returning null here makes the base class answer "fail"; otherwise the picked uri's
        // string form is what the mini program gets as its path.
        if (data == null || data.getData() == null) {
            return null;
        }
        Map<String, Object> ret = new HashMap<>();
        ret.put("tempFilePath", data.getData().toString());
        return ret;
    }
}

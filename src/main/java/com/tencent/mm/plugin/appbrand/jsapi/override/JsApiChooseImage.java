/*
 * Opens the system content picker for images and answers the picked uri as a one-element
 * tempFilePaths array; it also offers helpers that turn lists into JSON arrays.
 */
package com.tencent.mm.plugin.appbrand.jsapi.override;

import android.content.Intent;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandActivityResultJsApi;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lets the user pick an image; answers its uri in tempFilePaths.
 */
public class JsApiChooseImage extends AppBrandActivityResultJsApi {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiChooseImage.class);
    public static final String NAME = "chooseImage";

    @Override
    protected Intent createIntent(AppBrandService service, JSONObject data) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        return intent;
    }

    @Override
    protected Map<String, Object> parseResult(AppBrandService service, Intent data) {
        // No result, or a result without a uri, gives null instead of a map.
        if (data == null || data.getData() == null) {
            return null;
        }
        Map<String, Object> ret = new HashMap<>();
        // The content uri string is passed on as it is; the image is not copied to a file here.
        ret.put("tempFilePaths", new JSONArray(java.util.Collections.singletonList(data.getData().toString())));
        return ret;
    }

    /** The list as JSON array text, e.g. ["a","b"]. */
    public static String parseArrayListToJson(ArrayList<String> list) {
        return parseArrayListToJsonArray(list).toString();
    }

    public static JSONArray parseArrayListToJsonArray(ArrayList<?> list) {
        // A null list gives an empty array, so parseArrayListToJson returns "[]".
        return list == null ? new JSONArray() : new JSONArray(list);
    }
}

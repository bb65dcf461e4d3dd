/*
 * Starts a picker for a geo uri and turns the returned intent's extras into the place's name,
 * address and coordinates.
 */
package com.tencent.mm.plugin.appbrand.jsapi.override;

import android.content.Intent;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandActivityResultJsApi;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lets the user pick a place on a map; answers its name, address and coordinates.
 */
public class JsApiChooseLocation extends AppBrandActivityResultJsApi {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiChooseLocation.class);
    public static final String NAME = "chooseLocation";

    @Override
    protected Intent createIntent(AppBrandService service, JSONObject data) {
        // The geo uri is what lets a map app match this pick intent; nothing from data is used.
        return new Intent(Intent.ACTION_PICK, Uri.parse("geo:0,0"));
    }

    @Override
    protected Map<String, Object> parseResult(AppBrandService service, Intent data) {
        if (data == null) {
            return null;
        }
        Map<String, Object> ret = new HashMap<>();
        ret.put("name", data.getStringExtra("name"));
        ret.put("address", data.getStringExtra("address"));
        // A missing latitude or longitude becomes 0.0 and a missing name or address becomes null,
        // so any non-null result intent yields all four keys.
        ret.put("latitude", data.getDoubleExtra("latitude", 0));
        ret.put("longitude", data.getDoubleExtra("longitude", 0));
        return ret;
    }
}

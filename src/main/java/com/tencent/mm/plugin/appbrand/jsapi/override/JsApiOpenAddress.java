/*
 * Opens a picker over the contacts' postal address rows and answers the chosen row's uri as
 * addressUri, not the address text.
 */
package com.tencent.mm.plugin.appbrand.jsapi.override;

import android.content.Intent;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandActivityResultJsApi;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import android.provider.ContactsContract;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lets the user pick a contact's postal address; answers its lines.
 */
public class JsApiOpenAddress extends AppBrandActivityResultJsApi {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiOpenAddress.class);
    public static final String NAME = "openAddress";

    @Override
    protected Intent createIntent(AppBrandService service, JSONObject data) {
        return new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI);
    }

    @Override
    protected Map<String, Object> parseResult(AppBrandService service, Intent data) {
        // Nothing picked, or no uri in the result, gives null instead of a map.
        if (data == null || data.getData() == null) {
            return null;
        }
        Map<String, Object> ret = new HashMap<>();
        // The row's content uri string is the only value returned.
        ret.put("addressUri", data.getData().toString());
        return ret;
    }
}

package com.tencent.mm.plugin.appbrand.jsapi.extension;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApiCompat;

import org.json.JSONObject;

/**
 * Stand-in for the payment service (billing is not rebuilt): no payment is made, so it answers unpaid.
 */
public class JsApiRequestPayment extends AppBrandSyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiRequestPayment.class);
    public static final String NAME = "qy__requestPayment";

    @Override
    public String invoke(AppBrandService service, JSONObject data) {
        return makeReturnJson("fail:not paid");
    }
}

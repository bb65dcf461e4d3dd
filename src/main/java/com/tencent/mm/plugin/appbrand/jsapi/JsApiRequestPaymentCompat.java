package com.tencent.mm.plugin.appbrand.jsapi;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApiCompat;

import org.json.JSONObject;

/**
 * Stand-in for the payment service (billing is not rebuilt): no payment is made, so it answers unpaid.
 */
public class JsApiRequestPaymentCompat extends AppBrandSyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiRequestPaymentCompat.class);
    public static final String NAME = "requestPayment";

    @Override
    public String invoke(AppBrandService service, JSONObject data) {
        return makeReturnJson("fail:not paid");
    }
}

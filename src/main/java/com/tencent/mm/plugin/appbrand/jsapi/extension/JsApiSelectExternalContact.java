/*
 * Implements qy__selectExternalContact on the session base. Its request opens the picker through
 * OpenApiJsUtil.openWithHelper with the type fixed to "external", reading only "mode" from the
 * call data. A cancel settles with -1 and "cancel", and a failure with -2. A finished pick settles
 * with the picked map as the JSON string "result", which onDone answers with "ok".
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.os.Bundle;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.wework.common.controller.ActivityTransitionUtil;

import java.util.Map;

import org.json.JSONObject;

import unnamed.JsFuncSelectEnterpriseContact;
import unnamed.OpenApiEngine;
import unnamed.OpenApiJsUtil;

/**
 * Lets the user pick external contacts in the app's contact picker; answers them as "result".
 */
public class JsApiSelectExternalContact extends JsApiNeedCheckSessionBase {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiSelectExternalContact.class);
    public static final String NAME = "qy__selectExternalContact";

    @Override
    protected void request(ActivityTransitionUtil util, String appid, long corpId, long skId, JSONObject data) {
        JsFuncSelectEnterpriseContact.SelectOptions options = new JsFuncSelectEnterpriseContact.SelectOptions();
        // Without "mode" the default here is "multi", the opposite of the default in
        // JsApiSelectEnterpriseContact.
        options.mode = data.optString("mode", "multi");
        options.type = "external";
        OpenApiJsUtil.openWithHelper(util, options, OpenApiEngine.AppKey.ofCorpId(corpId), new JsFuncSelectEnterpriseContact.SelectCallback() {
            @Override
            public void onCancel() {
                makeReturnInMainProc(-1, "cancel", null);
            }

            @Override
            public void onDone(Map<String, Object> result) {
                Bundle extra = new Bundle();
                // The picked map is serialized to text so it fits in the Bundle that carries the
                // result back to the client process.
                extra.putString("result", new JSONObject(result).toString());
                makeReturnInMainProc(0, null, extra);
            }

            @Override
            public void onFail() {
                makeReturnInMainProc(-2, null, null);
            }
        });
    }

    @Override
    protected void onDone(AppBrandComponent service, Bundle extra, int callbackId) {
        Map<String, Object> ret = map(extra);
        service.callback(callbackId, makeReturnJson("ok", ret));
    }
}

/*
 * Implements qy__selectEnterpriseContact on the session base. Its request copies the starting
 * department, mode, type and preselected user and department ids from the call data into
 * SelectOptions, then opens the picker through OpenApiJsUtil.openWithHelper. A cancel settles with
 * -1 and "cancel", and a failure settles with -2 and no message. A finished pick settles with the
 * picked map serialized as the JSON string "result", which onDone answers with "ok".
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.os.Bundle;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.wework.common.controller.ActivityTransitionUtil;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.JsFuncSelectEnterpriseContact;
import unnamed.OpenApiEngine;
import unnamed.OpenApiJsUtil;

/**
 * Lets the user pick colleagues or departments in the app's contact picker ("mode" single or
 * multi, "type" user or department); answers the picked ones as "result".
 */
public class JsApiSelectEnterpriseContact extends JsApiNeedCheckSessionBase {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiSelectEnterpriseContact.class);
    public static final String NAME = "qy__selectEnterpriseContact";

    @Override
    protected void request(ActivityTransitionUtil util, String appid, long corpId, long skId, JSONObject data) {
        JsFuncSelectEnterpriseContact.SelectOptions options = new JsFuncSelectEnterpriseContact.SelectOptions();
        options.fromDepartmentId = data.optString("fromDepartmentId");
        // The fallbacks apply only when the key is absent: no "mode" gives "single", and no "type"
        // gives "user".
        options.mode = data.optString("mode", "single");
        options.type = data.optString("type", "user");
        // A missing array stays null rather than becoming an empty array.
        options.selectedVids = strings(data.optJSONArray("selectedUserIds"));
        options.selectedDepartmentIds = strings(data.optJSONArray("selectedDepartmentIds"));
        OpenApiJsUtil.openWithHelper(util, options, OpenApiEngine.AppKey.ofCorpId(corpId), new JsFuncSelectEnterpriseContact.SelectCallback() {
            @Override
            public void onCancel() {
                makeReturnInMainProc(-1, "cancel", null);
            }

            @Override
            public void onDone(Map<String, Object> result) {
                Bundle extra = new Bundle();
                // "result" is stored as a JSON string, so JavaScript receives text to parse rather
                // than a nested object.
                extra.putString("result", new JSONObject(result).toString());
                makeReturnInMainProc(0, null, extra);
            }

            @Override
            public void onFail() {
                makeReturnInMainProc(-2, null, null);
            }
        });
    }

    /**
     * Each element is converted with optString, so ["a", 7] becomes {"a", "7"}. A null array gives
     * null.
     */
    private static String[] strings(JSONArray array) {
        if (array == null) {
            return null;
        }
        String[] values = new String[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = array.optString(i);
        }
        return values;
    }

    @Override
    protected void onDone(AppBrandComponent service, Bundle extra, int callbackId) {
        Map<String, Object> ret = map(extra);
        service.callback(callbackId, makeReturnJson("ok", ret));
    }
}

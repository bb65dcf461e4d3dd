/*
 * Answers qy__getMobile synchronously with the mobile phone number of AccountManager's current
 * user, under the key "mobile". If no user is logged in it returns "fail: no user". The number is
 * passed through as the User object returns it, with no check for an empty value.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandSyncJsApiCompat;
import com.tencent.wework.foundation.model.User;

import java.util.HashMap;
import java.util.Map;

import unnamed.AccountManager;

import org.json.JSONObject;

/**
 * The mobile number of the app's logged-in user.
 */
public class JsApiGetMobile extends AppBrandSyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiGetMobile.class);
    public static final String NAME = "qy__getMobile";

    @Override
    public String invoke(AppBrandService service, JSONObject data) {
        User user = AccountManager.getCurrentUser();
        if (user == null) {
            return makeReturnJson("fail: no user");
        }
        Map<String, Object> ret = new HashMap<>();
        ret.put("mobile", user.getMobilePhone());
        return makeReturnJson("ok", ret);
    }
}

/*
 * Answers qy__getEnterpriseUserInfo synchronously with the logged-in user's display name, plus the
 * corp id and vid that AccountManager holds, both as decimal strings. A missing current user ends
 * the call with "fail: no user" before either id is read.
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
 * The logged-in user of the app: name, corp and user ids.
 */
public class JsApiGetEnterpriseUserInfo extends AppBrandSyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiGetEnterpriseUserInfo.class);
    public static final String NAME = "qy__getEnterpriseUserInfo";

    @Override
    public String invoke(AppBrandService service, JSONObject data) {
        User user = AccountManager.getCurrentUser();
        if (user == null) {
            return makeReturnJson("fail: no user");
        }
        Map<String, Object> ret = new HashMap<>();
        ret.put("name", user.getDisplayName());
        // Both ids go out as text because a long above 2^53 would lose digits as a JavaScript
        // number, while as a string it keeps every digit.
        ret.put("corpId", String.valueOf(AccountManager.getCorpId()));
        ret.put("userId", String.valueOf(AccountManager.getVid()));
        return makeReturnJson("ok", ret);
    }
}

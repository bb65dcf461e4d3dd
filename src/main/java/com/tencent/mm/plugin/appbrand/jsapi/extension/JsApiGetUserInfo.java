/*
 * Answers getUserInfo synchronously with the logged-in user's display name, head image URL and
 * gender, nested as the JSON object "userInfo". It first asks AppBrandAuthScopes for this appId's
 * "scope.userInfo" entry and refuses unless that entry is exactly true. Only after that check is
 * the current user looked up.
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
 * The logged-in user's name and avatar, once the user granted "scope.userInfo".
 */
public class JsApiGetUserInfo extends AppBrandSyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiGetUserInfo.class);
    public static final String NAME = "getUserInfo";

    @Override
    public String invoke(AppBrandService service, JSONObject data) {
        // Boolean.TRUE.equals treats a missing entry (null) the same as false. So a scope that was
        // never asked for fails with "fail auth deny" just like one that was refused.
        if (!Boolean.TRUE.equals(AppBrandAuthScopes.get(service.getAppId(), "scope.userInfo"))) {
            return makeReturnJson("fail auth deny");
        }
        User user = AccountManager.getCurrentUser();
        if (user == null) {
            return makeReturnJson("fail: no user");
        }
        Map<String, Object> userInfo = new HashMap<>();
        userInfo.put("nickName", user.getDisplayName());
        userInfo.put("avatarUrl", user.getHeadUrl());
        userInfo.put("gender", user.getGender());
        Map<String, Object> ret = new HashMap<>();
        ret.put("userInfo", new JSONObject(userInfo));
        return makeReturnJson("ok", ret);
    }
}

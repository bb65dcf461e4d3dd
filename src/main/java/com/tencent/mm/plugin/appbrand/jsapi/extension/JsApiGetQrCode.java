/*
 * Answers the qy__getQrCode call at once: it reads the logged-in user from AccountManager and
 * returns a wxwork contact link under "qrCode", or a fail answer when no user is logged in.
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
 * The contact card link of the app's logged-in user, for a QR code of it.
 */
public class JsApiGetQrCode extends AppBrandSyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiGetQrCode.class);
    public static final String NAME = "qy__getQrCode";

    @Override
    public String invoke(AppBrandService service, JSONObject data) {
        User user = AccountManager.getCurrentUser();
        // Without a logged-in user there is no id for the link, so the call fails instead.
        if (user == null) {
            return makeReturnJson("fail: no user");
        }
        Map<String, Object> ret = new HashMap<>();
        ret.put("qrCode", "wxwork://contact?vid=" + user.getRemoteId());
        return makeReturnJson("ok", ret);
    }
}

/*
 * Answers the checkSession JS API at once from the login manager and the runtime session's key and
 * age, without sending any request.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.luggage.login.WxaRuntimeSession;

import unnamed.StringUtil3;
import unnamed.WxAppLoginManager;

import org.json.JSONObject;

/**
 * Tells whether the mini program's login session still holds.
 */
public class JsApiCheckSession extends AppBrandAsyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiCheckSession.class);
    public static final String NAME = "checkSession";

    @Override
    public void invoke(final AppBrandService service, final JSONObject data, final int callbackId) {
        if (WxAppLoginManager.isSessionValid() && !StringUtil3.isEmpty(WxaRuntimeSession.getKey()) && WxaRuntimeSession.getSessionAge() > 0) {
            service.callback(callbackId, makeReturnJson("fail:session time out"));
        } else if (StringUtil3.isEmpty(WxaRuntimeSession.getKey())) {
            service.callback(callbackId, makeReturnJson("fail:no session"));
        } else {
            service.callback(callbackId, makeReturnJson("ok"));
        }
    }
}

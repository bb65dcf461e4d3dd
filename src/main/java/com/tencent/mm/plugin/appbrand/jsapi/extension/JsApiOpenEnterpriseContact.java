/*
 * Implements qy__openEnterpriseContact on the session base. Its request passes "userId" from the
 * call data to OpenApiJsUtil.openUserProfile, with an app key built from the corp id. The profile
 * screen's done or fail callback then settles the request. A success carries no values, so onDone
 * answers a plain "ok".
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.os.Bundle;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.wework.common.controller.ActivityTransitionUtil;

import org.json.JSONObject;

import unnamed.OpenApiEngine;
import unnamed.OpenApiJsUtil;

/**
 * Opens the profile of the colleague "userId" in the app.
 */
public class JsApiOpenEnterpriseContact extends JsApiNeedCheckSessionBase {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiOpenEnterpriseContact.class);
    public static final String NAME = "qy__openEnterpriseContact";

    @Override
    protected void request(ActivityTransitionUtil util, String appid, long corpId, long skId, JSONObject data) {
        OpenApiJsUtil.openUserProfile(util, 0, 1, data.optString("userId"), OpenApiEngine.AppKey.ofCorpId(corpId),
                new OpenApiJsUtil.ChatDoneFailCallback() {
                    @Override
                    public void onDone() {
                        // A null extra is allowed here, because makeReturnInMainProc resolves with
                        // an empty Bundle in its place.
                        makeReturnInMainProc(0, null, null);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        makeReturnInMainProc(errCode, errMsg, null);
                    }
                });
    }

    @Override
    protected void onDone(AppBrandComponent service, Bundle extra, int callbackId) {
        // The bundle is ignored, since a successful open has nothing to report back.
        service.callback(callbackId, makeReturnJson("ok"));
    }
}

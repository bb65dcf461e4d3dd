/*
 * Implements a mini-program JS API that opens a user's profile page. invoke rejects calls without
 * a userid with errCode -100, and otherwise passes them to the base class invoke. request opens
 * the profile for the given corp and routes its outcome through makeReturnInMainProc. onDone turns
 * the returned bundle into an "ok" reply.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.os.Bundle;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.wework.common.controller.ActivityTransitionUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.OpenApiEngine;
import unnamed.OpenApiJsUtil;
import unnamed.StringUtil3;
import unnamed.WeworkJsApi;

public class JsApiOpenUserProfile extends JsApiNeedCheckSessionBase implements WeworkJsApi {

    public static final String NAME = "qy__openUserProfile";
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiOpenUserProfile.class);


    @Override
    public void invoke(AppBrandService service, JSONObject data, final int callbackId) {
        // optString yields an empty string when the key is missing, so an absent userid and an
        // empty one both fail here.
        if ( StringUtil3.isEmpty( data.optString("userid") )){
            Map<String, Object> extraData = new LinkedHashMap<>(1);
            extraData.put("errCode", -100);

            String errMsg = makeReturnJson("fail: no userid", extraData);
            service.callback(callbackId, errMsg);
            return;
        }

        super.invoke(service, data, callbackId);
    }

    @Override
    protected void request(ActivityTransitionUtil util, String appid, long corpId, long skId, JSONObject data) {
        // type defaults to 0 when the caller omits it, and the corp id becomes the app key for the
        // profile request.
        OpenApiJsUtil.openUserProfile(util, 
                                0, data.optInt("type", 0), 
                                data.optString("userid"), 
                                OpenApiEngine.AppKey.ofCorpId(corpId), 
                                new OpenApiJsUtil.ChatDoneFailCallback() {
                                    @Override
                                    public void onFail(int errCode, String errMsg) {
                                        // Failure codes and messages from the profile request are
                                        // passed back unchanged.
                                        makeReturnInMainProc(errCode, errMsg, null);
                                    }
            @Override
            public void onDone() {
                // Success is reported with code 0 and no message or extras.
                makeReturnInMainProc(0, null, null);
            }
        });
    }


    @Override
    protected void onActivityResultInMainProc(ActivityTransitionUtil util, Bundle data) {

    }

    @Override
    protected void onDone(AppBrandComponent service, Bundle extra, int callbackId) {
        // errCode is set after the bundle entries are copied, so it overrides any errCode key the
        // bundle carried.
        Map<String, Object> extraData = map(extra);
        extraData.put("errCode", 0);

        String errMsg = makeReturnJson("ok", extraData);
        service.callback(callbackId, errMsg);
    }

    public String getVersionConfiguations() {
        // Declares that version 1.0.0 accepts the type and userid parameters.
        return "{\"1.0.0\": [{object: [\"type\", \"userid\"]}]}";
    }
}

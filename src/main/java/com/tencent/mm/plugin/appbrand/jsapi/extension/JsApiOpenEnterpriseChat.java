/*
 * Implements qy__openEnterpriseChat on the session base. Its request hands "groupName", "userIds"
 * and "externalUserIds" from the call data to OpenApiJsUtil.createChat, with an app key built from
 * the corp id. An error from the chat UI settles the request with its code and message. Completion
 * settles it with the conversation id as the string "chatId", and onDone answers that map with
 * "ok".
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.os.Bundle;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.wework.common.controller.ActivityTransitionUtil;

import java.util.Map;

import org.json.JSONObject;

import unnamed.OpenApiEngine;
import unnamed.OpenApiJsUtil;

/**
 * Opens or creates a chat of the app with the "userIds" and "externalUserIds" (";"-separated)
 * and the chat name "groupName"; answers the conversation id.
 */
public class JsApiOpenEnterpriseChat extends JsApiNeedCheckSessionBase {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiOpenEnterpriseChat.class);
    public static final String NAME = "qy__openEnterpriseChat";

    @Override
    protected void request(ActivityTransitionUtil util, String appid, long corpId, long skId, JSONObject data) {
        // optString gives "" for a missing key, so an absent "groupName" or "externalUserIds" is
        // passed as an empty string, not as null.
        OpenApiJsUtil.createChat(util, 0, data.optString("groupName"), data.optString("userIds"),
                data.optString("externalUserIds"), OpenApiEngine.AppKey.ofCorpId(corpId),
                new OpenApiJsUtil.ChatUiCallback() {
                    @Override
                    public void onStartUI() {
                    }

                    @Override
                    public void onCompleteUI() {
                    }

                    @Override
                    public void onError(int errCode, String errMsg) {
                        // The start and complete UI callbacks do nothing. Only this callback and
                        // onDone settle the pending request.
                        makeReturnInMainProc(errCode, errMsg, null);
                    }

                    @Override
                    public void onDone(long cid) {
                        Bundle extra = new Bundle();
                        // The long conversation id travels as text, so an id of 12345 reaches
                        // JavaScript as "12345".
                        extra.putString("chatId", String.valueOf(cid));
                        makeReturnInMainProc(0, null, extra);
                    }
                });
    }

    @Override
    protected void onDone(AppBrandComponent service, Bundle extra, int callbackId) {
        Map<String, Object> ret = map(extra);
        service.callback(callbackId, makeReturnJson("ok", ret));
    }
}

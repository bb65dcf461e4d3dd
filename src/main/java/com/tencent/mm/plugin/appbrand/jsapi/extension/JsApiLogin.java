/*
 * Asks WxAppLoginManager for a login code with the component's context and answers the JS callback
 * once the promise settles. A done promise answers "ok" with the code under "code", and a failed
 * one answers a bare "fail".
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponentWithExtra;
import com.tencent.wework.foundation.callback.CgiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.BaseJsApi;
import unnamed.WxAppLoginManager;
import org.jdeferred.FailCallback;
import org.jdeferred.DoneCallback;

/**
 * wx.login: gets the session code of the app's mini program login and answers it as "code".
 */
public class JsApiLogin extends BaseJsApi {
    public static final String NAME = "login";
    public static final int CTRL_INDEX = 52;

    @Override
    public void invoke(final AppBrandComponentWithExtra component, JSONObject data, final int callbackId) {
        // The call returns at once, and the answer comes through callbackId when the promise is
        // done or has failed.
        WxAppLoginManager.loginWithScene(component.getContext(), 1)
                .done(new DoneCallback<String>() {
                    @Override
                    public void onDone(String code) {
                        Map<String, Object> ret = new HashMap<>();
                        ret.put("code", code);
                        component.callback(callbackId, makeReturnJson("ok", ret));
                    }
                })
                .fail(new FailCallback<CgiError>() {
                    @Override
                    public void onFail(CgiError err) {
                        // The CgiError is dropped, so the page gets no reason for the failure.
                        component.callback(callbackId, makeReturnJson("fail"));
                    }
                });
    }
}

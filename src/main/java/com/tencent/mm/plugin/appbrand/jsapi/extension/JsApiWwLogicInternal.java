package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.wework.api.API;
import com.tencent.wework.api.Transition;
import com.tencent.wework.transition.appbrand.JsApiWwLogicInternalUIProxy;

import org.json.JSONObject;

import unnamed.ExtensionJsApi;

public final class JsApiWwLogicInternal extends AppBrandAsyncJsApiCompat implements ExtensionJsApi {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiWwLogicInternal.class);
    public static final String NAME = "qy__wwlogicInternal";
    private static final String TAG = "MicroMsg.JsApiWwLogicInternal";

    @Override
    public void invoke(AppBrandService appBrandService, JSONObject jSONObject, final int i) {
        Log.d(TAG, "start JsApiWwLogicInternal. %s", jSONObject);
        if (jSONObject == null) {
            appBrandService.callback(i, makeReturnJson("fail"));
            return;
        }
        try {
            if (jSONObject.get("cmd").equals("enableClosePageGesture")) {
                appBrandService.callback(i, makeReturnJson("fail"));
                return;
            }
        } catch (Throwable th) {
        }
        final AppBrandService service = appBrandService;
        final int callbackId = i;
        ResultReceiver anonymousClass1 = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int i, Bundle bundle) {
                super.onReceiveResult(i, bundle);
                Log.d(JsApiWwLogicInternal.TAG, "onReceiveResult() resultCode=%d", Integer.valueOf(i));
                service.callback(callbackId, makeReturnJson("ok"));
            }
        };
        Intent intent = new Intent();
        intent.putExtra("data", jSONObject.toString());
        intent.putExtra("rr", anonymousClass1);
        intent.setComponent(API.getApi(Transition.class).getComponentName("JsApiWwLogicInternalUIProxy"));
        appBrandService.getContext().startActivity(intent);
    }

    public String getVersionConfiguations() {
        StringBuilder append = new StringBuilder().append("{\"1.0.0\": [{object: [{cmd:[");
        return append.append(JsApiWwLogicInternalUIProxy.CommandNames.joinFieldValues()).append("]},\"data\"]}]}").toString();
    }
}

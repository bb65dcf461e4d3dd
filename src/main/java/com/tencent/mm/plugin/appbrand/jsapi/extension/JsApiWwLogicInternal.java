/*
 * Implements the JS API that passes an internal command to a proxy activity, along with its data.
 * The request is sent as a JSON string in an intent, together with a ResultReceiver. The receiver
 * reports ok whenever a result arrives. The command enableClosePageGesture is refused at once with
 * fail and never reaches the proxy.
 */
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
    public void invoke(final AppBrandService appBrandService, JSONObject data, final int callbackId) {
        Log.d(TAG, "start JsApiWwLogicInternal. %s", data);
        if (data == null) {
            appBrandService.callback(callbackId, makeReturnJson("fail"));
            return;
        }
        try {
            // data.get throws when cmd is absent. That exception is swallowed, so a request with
            // no cmd still goes on to the proxy.
            if (data.get("cmd").equals("enableClosePageGesture")) {
                appBrandService.callback(callbackId, makeReturnJson("fail"));
                return;
            }
        } catch (Throwable th) {
        }
        // new Handler() binds to the calling thread's Looper, so the callback runs on that thread.
        ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle bundle) {
                super.onReceiveResult(resultCode, bundle);
                Log.d(JsApiWwLogicInternal.TAG, "onReceiveResult() resultCode=%d", Integer.valueOf(resultCode));
                // Reports ok for every result code; the code is only logged.
                appBrandService.callback(callbackId, makeReturnJson("ok"));
            }
        };
        Intent intent = new Intent();
        intent.putExtra("data", data.toString());
        intent.putExtra("rr", resultReceiver);
        intent.setComponent(API.getApi(Transition.class).getComponentName("JsApiWwLogicInternalUIProxy"));
        appBrandService.getContext().startActivity(intent);
    }

    public String getVersionConfiguations() {
        // Builds the version description by joining the command names from
        // JsApiWwLogicInternalUIProxy.CommandNames into the cmd list, followed by the data key.
        return new StringBuilder().append("{\"1.0.0\": [{object: [{cmd:[").append(JsApiWwLogicInternalUIProxy.CommandNames.joinFieldValues()).append("]},\"data\"]}]}").toString();
    }
}

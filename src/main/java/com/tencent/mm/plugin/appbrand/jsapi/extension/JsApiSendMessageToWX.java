/*
 * Hands a share-to-chat request to a proxy activity and reports its outcome back to the JS caller.
 * A thumbnail is settled first: if thumbImage maps to a local file, that path replaces it;
 * otherwise a page snapshot is captured as a fallback thumb. The JSON data, app id, brand name,
 * fallback path and a ResultReceiver go into an Intent. The receiver turns the proxy's result code
 * into the ok or fail callback.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.tencent.mm.plugin.appbrand.AppBrandBridge;
import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.config.AppBrandSysConfig;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.jsapi.extension.share.ThumbWorkerWithDefaultSnapshot;
import com.tencent.mm.plugin.appbrand.jsapi.extension.share.ThumbWorkerWithWxfile;
import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.mm.sdk.platformtools.Util;
import com.tencent.wework.api.API;
import com.tencent.wework.api.Transition;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExtensionJsApi;
import unnamed.StringUtil3;

public class JsApiSendMessageToWX extends AppBrandAsyncJsApiCompat implements ExtensionJsApi {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiSendMessageToWX.class);
    public static final String NAME = "qy__sendMessageToWX";
    private static final String TAG = "MicroMsg.JsApiSendMessageToWX";
    /**
     * Captures a page snapshot, used as the fallback thumbnail when thumbImage resolves to no
     * local file.
     */
    private ThumbWorkerWithDefaultSnapshot defaultSnapshot = new ThumbWorkerWithDefaultSnapshot();
    /**
     * Maps thumbImage to a local file path when it can.
     */
    private ThumbWorkerWithWxfile wxfileThumb = new ThumbWorkerWithWxfile();

    @Override
    public void invoke(final AppBrandService appBrandService, JSONObject jSONObject, final int i) {
        if (jSONObject == null) {
            appBrandService.callback(i, makeReturnJson("fail: data is null"));
            return;
        }
        // When resolution succeeds, the local path overwrites thumbImage in the data sent on. A
        // JSONException from put is ignored, and the original value is kept.
        String tryToGetLocalFilePath = this.wxfileThumb.tryToGetLocalFilePath(appBrandService, jSONObject.optString("thumbImage"));
        if (!StringUtil3.isEmpty(tryToGetLocalFilePath)) {
            try {
                jSONObject.put("thumbImage", tryToGetLocalFilePath);
            } catch (JSONException e) {
            }
        }
        // Exactly one thumb source is used: the snapshot path when there is no local file,
        // otherwise an empty default_thumb_path. The snapshot is taken before the page-context
        // check, so it happens even when that check fails.
        String capture = StringUtil3.isEmpty(tryToGetLocalFilePath) ? this.defaultSnapshot.capture(appBrandService) : "";
        AppBrandSysConfig sysConfig = AppBrandBridge.getSysConfig(appBrandService.getAppId());
        if (getPageContext(appBrandService) == null) {
            Log.i(TAG, "send message to wx  fail, context is null");
            appBrandService.callback(i, makeReturnJson("fail: page context is null"));
            return;
        }
        final String str = capture;
        final AppBrandSysConfig appBrandSysConfig = sysConfig;
        final AppBrandService appBrandService2 = appBrandService;
        final JSONObject jSONObject2 = jSONObject;
        final int i2 = i;
        ResultReceiver anonymousClass1 = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int i, Bundle bundle) {
                super.onReceiveResult(i, bundle);
                Log.d(JsApiSendMessageToWX.TAG, "onReceiveResult() resultCode=%d", Integer.valueOf(i));
                if (i == 0) {
                    appBrandService.callback(i2, JsApiSendMessageToWX.this.makeReturnJson("ok"));
                    return;
                }
                String string = bundle.getString("errmsg");
                if (Util.isNullOrNil(string)) {
                    appBrandService.callback(i2, JsApiSendMessageToWX.this.makeReturnJson("fail"));
                } else {
                    appBrandService.callback(i2, JsApiSendMessageToWX.this.makeReturnJson("fail:" + string));
                }
            }
        };
        Intent intent = new Intent();
        intent.putExtra("appid", appBrandService2.getAppId());
        intent.putExtra("userName", appBrandSysConfig.brandName);
        intent.putExtra("data", jSONObject2.toString());
        intent.putExtra("default_thumb_path", str);
        intent.putExtra("rr", anonymousClass1);
        // The proxy activity is resolved by name through the Transition API; its reply returns
        // only through the receiver stored under rr.
        intent.setComponent(API.getApi(Transition.class).getComponentName("JsApiSendMessageToWxUIProxy"));
        appBrandService2.getContext().startActivity(intent);
    }

    /**
     * Lists scene and media_message under version key 1.0.0.
     */
    public String getVersionConfiguations() {
        return "{\"1.0.0\": [{object: [\"scene\", \"media_message\"]}]}";
    }
}

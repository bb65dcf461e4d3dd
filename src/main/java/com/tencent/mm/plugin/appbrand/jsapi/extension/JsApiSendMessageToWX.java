/*
 * Implements the JS API that shares a message by starting a proxy activity and reports that
 * activity's outcome back to the JS callback. Before the proxy starts, it picks a thumbnail. If
 * thumbImage maps to a local file, that path replaces the value in data. Otherwise a default
 * snapshot of the page is captured. The app id, brand name, data JSON, snapshot path and a
 * ResultReceiver travel to the proxy in the intent extras.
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
     * Captures a default page snapshot; used only when no local thumbnail path is found.
     */
    private ThumbWorkerWithDefaultSnapshot defaultSnapshot = new ThumbWorkerWithDefaultSnapshot();
    /**
     * Maps the thumbImage value to a local file path when it can.
     */
    private ThumbWorkerWithWxfile wxfileThumb = new ThumbWorkerWithWxfile();

    @Override
    public void invoke(final AppBrandService appBrandService, JSONObject data, final int callbackId) {
        if (data == null) {
            appBrandService.callback(callbackId, makeReturnJson("fail: data is null"));
            return;
        }
        // A missing thumbImage key is passed on as an empty string.
        String thumbPath = this.wxfileThumb.tryToGetLocalFilePath(appBrandService, data.optString("thumbImage"));
        if (!StringUtil3.isEmpty(thumbPath)) {
            try {
                data.put("thumbImage", thumbPath);
            } catch (JSONException e) {
            }
        }
        // default_thumb_path is an empty string whenever a local thumbnail was found, so only one
        // of the two thumbnail sources is filled in.
        String capture = StringUtil3.isEmpty(thumbPath) ? this.defaultSnapshot.capture(appBrandService) : "";
        AppBrandSysConfig sysConfig = AppBrandBridge.getSysConfig(appBrandService.getAppId());
        // Checked after the snapshot is taken, so a missing page context still costs a capture but
        // sends no intent.
        if (getPageContext(appBrandService) == null) {
            Log.i(TAG, "send message to wx  fail, context is null");
            appBrandService.callback(callbackId, makeReturnJson("fail: page context is null"));
            return;
        }
        // new Handler() binds to the calling thread's Looper, so onReceiveResult runs on that
        // thread.
        ResultReceiver resultReceiver = new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle bundle) {
                super.onReceiveResult(resultCode, bundle);
                Log.d(JsApiSendMessageToWX.TAG, "onReceiveResult() resultCode=%d", Integer.valueOf(resultCode));
                // A result code of 0 maps to ok. Any other code maps to fail, with ":" and the
                // bundle's errmsg appended when that is non-empty.
                if (resultCode == 0) {
                    appBrandService.callback(callbackId, JsApiSendMessageToWX.this.makeReturnJson("ok"));
                    return;
                }
                String errMsg = bundle.getString("errmsg");
                if (Util.isNullOrNil(errMsg)) {
                    appBrandService.callback(callbackId, JsApiSendMessageToWX.this.makeReturnJson("fail"));
                } else {
                    appBrandService.callback(callbackId, JsApiSendMessageToWX.this.makeReturnJson("fail:" + errMsg));
                }
            }
        };
        Intent intent = new Intent();
        intent.putExtra("appid", appBrandService.getAppId());
        intent.putExtra("userName", sysConfig.brandName);
        intent.putExtra("data", data.toString());
        intent.putExtra("default_thumb_path", capture);
        intent.putExtra("rr", resultReceiver);
        // The target activity's component is looked up by name through the Transition API.
        intent.setComponent(API.getApi(Transition.class).getComponentName("JsApiSendMessageToWxUIProxy"));
        appBrandService.getContext().startActivity(intent);
    }

    /**
     * Returns a fixed description of the data keys accepted under version 1.0.0: scene and
     * media_message.
     */
    public String getVersionConfiguations() {
        return "{\"1.0.0\": [{object: [\"scene\", \"media_message\"]}]}";
    }
}

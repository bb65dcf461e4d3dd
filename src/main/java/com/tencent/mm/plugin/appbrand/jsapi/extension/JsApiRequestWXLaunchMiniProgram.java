/*
 * Asks the WeChat SDK to launch a WeChat mini program named by the userName, path and type
 * arguments. invoke checks its input and page activity, writes the caller's app id into data and
 * builds a WXLaunchMiniProgram.Req. It then prepares the WXSDKEngine singleton and sends the
 * request. The response callback maps the SDK error code to an ok, cancel or fail string stored in
 * a Bundle.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.sdk.platformtools.Log;
import com.tencent.mm.ui.MMActivity;
import com.zhengwu.wuhan.wxapi.WXSDKEngine;

import org.json.JSONObject;

public class JsApiRequestWXLaunchMiniProgram extends AppBrandAsyncJsApiCompat {
    private static final String TAG = "MicroMsg.JsApiRequestWXLaunchMiniProgram";

    public static final String NAME = "qy__openWechatMiniProgram";
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiRequestWXLaunchMiniProgram.class);

    @Override
    public void invoke(final AppBrandService service, JSONObject data, final int callbackId) {
        // Null data or a missing page activity fails the call at once, before anything is sent.
        if (data == null) {
            service.callback(callbackId, makeReturnJson("fail"));
            return;
        }

        MMActivity context = getPageContext(service);
        if (context == null) {
            service.callback(callbackId, makeReturnJson("fail"));
            return;
        }

        try {
            // Writes the caller's app id into data; if put throws, the message is logged and the
            // call fails.
            data.put("appId", service.getAppId());
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            service.callback(callbackId, makeReturnJson("fail"));
            return;
        }

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = data.optString("userName");
        req.path = data.optString("path");
        // type defaults to 0 when absent, and userName and path default to empty strings.
        req.miniprogramType = data.optInt("type");

        // prepare is called on the shared engine before each sendRequest.
        WXSDKEngine.getInstance().prepare();
        WXSDKEngine.getInstance().sendRequest(req, new WXSDKEngine.WxSdkRespCallback() {
            @Override
            public void onWxSdkRespCallback(int errCode, String errMsg) {
                Bundle bundle = new Bundle();
                // Only ERR_OK and ERR_USER_CANCEL get their own strings; any other code, for
                // example -5, becomes "fail:-5".
                if (errCode == ErrCode.ERR_OK) {
                    bundle.putString("result", "ok");
                } else if (errCode == ErrCode.ERR_USER_CANCEL) {
                    bundle.putString("result", "cancel");
                } else {
                    bundle.putString("result", "fail:" + errCode);
                }
            }
        });
    }
}

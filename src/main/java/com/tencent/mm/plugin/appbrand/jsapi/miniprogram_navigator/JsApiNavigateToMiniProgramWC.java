/*
 * Launches another mini program from the calling one and reports the launcher's result through the
 * callback.
 */
package com.tencent.mm.plugin.appbrand.jsapi.miniprogram_navigator;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.config.AppBrandLauncher;
import com.tencent.mm.plugin.appbrand.config.report.IdKey_78503230;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;

import org.json.JSONObject;

import unnamed.StringUtil3;

/**
 * Opens another mini program, "appId" at "path", through the app's launcher; "envVersion"
 * "develop" or "trial" opens its debug or trial build.
 */
public class JsApiNavigateToMiniProgramWC extends AppBrandAsyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiNavigateToMiniProgramWC.class);
    public static final String NAME = "navigateToMiniProgram";

    @Override
    public void invoke(final AppBrandService service, JSONObject data, final int callbackId) {
        String appId = data == null ? null : data.optString("appId");
        // Null data gives a null appId, so the call fails here before data is read again;
        // navigating to the caller's own appId is refused too.
        if (StringUtil3.isEmpty(appId) || appId.equals(service.getAppId())) {
            service.callback(callbackId, makeReturnJson("fail:invalid appId"));
            return;
        }
        String env = data.optString("envVersion", "release");
        // A missing or unknown envVersion falls back to the release build; "trial" maps to version
        // type 2.
        int versionType = "develop".equals(env) ? AppBrandLauncher.DEBUG_TYPE : "trial".equals(env) ? 2 : AppBrandLauncher.RELEASE_TYPE;
        String path = data.optString("path");
        // Whether path is empty is passed as a flag of its own.
        AppBrandLauncher.launch(service.getContext(), null, appId, path, versionType, 0, StringUtil3.isEmpty(path),
                IdKey_78503230.FromScene.WORKSPACE, new AppBrandLauncher.FutureCallback() {
                    @Override
                    public void onError(int errcode, String msg) {
                        // The answer carries only the launcher's error code, e.g. "fail:-1"; msg
                        // is not passed on.
                        service.callback(callbackId, makeReturnJson("fail:" + errcode));
                    }

                    @Override
                    public void onComplete() {
                        service.callback(callbackId, makeReturnJson("ok"));
                    }
                });
    }
}

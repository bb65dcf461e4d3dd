/*
 * Implements the JS API that opens a URL scheme through an IntentTransform and reports whether the
 * launch succeeded. onCreateInClientProc packs the app id and scheme into a Bundle.
 * onCreateFutureResultInMainProc reads them back from a Bundle and starts an activity for result
 * with the scheme as its data URI. onActivityResultInMainProc resolves the future with the
 * returned bundle. onActivityResultInClientProc turns the result code into ok or fail.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.ui.MMActivity;
import com.tencent.wework.common.controller.ActivityTransitionUtil;
import com.tencent.wework.foundation.callback.CgiError;

import org.json.JSONObject;

import unnamed.ExtensionJsApi;
import unnamed.LogUtil;

public class JsApiWwOpenUrlScheme extends AppBrandAsyncJsApiCompat implements ExtensionJsApi {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiWwOpenUrlScheme.class);
    public static final String NAME = "qy__wwOpenUrlScheme";
    private static final String TAG = "MicroMsg.JsApiWwOpenUrlScheme";

    @Override
    public void invoke(final AppBrandService appBrandService, JSONObject data, final int callbackId) {
        if (data == null) {
            appBrandService.callback(callbackId, makeReturnJson("fail"));
            return;
        }
        // Both a null data and a missing page context fail before any activity starts.
        MMActivity pageContext = getPageContext(appBrandService);
        if (pageContext == null) {
            appBrandService.callback(callbackId, makeReturnJson("fail"));
            return;
        }
        final String appId = appBrandService.getAppId();
        // optString gives an empty string when urlScheme is absent, and that empty string is still
        // parsed into the intent's URI.
        final String urlScheme = data.optString("urlScheme");
        LogUtil.warn(TAG, "startActivity appid, urlScheme=", appId, urlScheme);
        new IntentTransform() {
            @Override
            public Bundle onCreateInClientProc(Activity activity) {
                Bundle bundle = new Bundle();
                bundle.putString("appid", appId);
                bundle.putString("urlScheme", urlScheme);
                return bundle;
            }

            @Override
            public void onActivityResultInClientProc(int requestCode, int resultCode, Bundle bundle) {
                LogUtil.warn(JsApiWwOpenUrlScheme.TAG, "onActivityResultInClientProc appid, result=", appId, Integer.valueOf(resultCode));
                // 2002 is the same code used for the rejection below when starting the activity
                // throws; every other result code is reported as ok.
                if (2002 == resultCode) {
                    appBrandService.callback(callbackId, JsApiWwOpenUrlScheme.this.makeReturnJson("fail"));
                } else {
                    appBrandService.callback(callbackId, JsApiWwOpenUrlScheme.this.makeReturnJson("ok"));
                }
            }

            @Override
            public FutureReuslt onCreateFutureResultInMainProc(ActivityTransitionUtil activityTransitionUtil, Bundle bundle) {
                FutureReuslt futureReuslt = new FutureReuslt();
                try {
                    Intent intent = new Intent();
                    intent.putExtra("appid", bundle.getString("appid"));
                    intent.setData(Uri.parse(bundle.getString("urlScheme")));
                    // If starting the activity throws, the future is rejected with code 2002 and
                    // the exception message instead of being left pending.
                    activityTransitionUtil.startActivityForResult(intent, 0);
                } catch (Exception e) {
                    LogUtil.warn(JsApiWwOpenUrlScheme.TAG, "onCreateFutureResultInMainProc err:", e);
                    futureReuslt.reject(CgiError.makeExcept(2002, e.getMessage()));
                }
                return futureReuslt;
            }

            @Override
            public void onActivityResultInMainProc(ActivityTransitionUtil activityTransitionUtil, FutureReuslt futureReuslt, Bundle bundle) {
                // Resolves the future with the bundle the activity returned.
                futureReuslt.resolve(bundle);
            }
        }.startActivity(pageContext);
    }

    /**
     * Returns a fixed description of the data keys accepted under version 1.0.0; only urlScheme is
     * listed.
     */
    public String getVersionConfiguations() {
        return "{\"1.0.0\": [{object: [\"urlScheme\"]}]}";
    }
}

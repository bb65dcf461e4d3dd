/*
 * Implements the JS API that turns the forward (send bar) button on or off for the page now
 * showing. It records the chosen state as a forced setting for the current page and its URL with
 * query. It then enables or disables the bottom button manager on the page view's activity. Any
 * exception along the way is reported as "fail:" followed by the exception message.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.app.Activity;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.callbacks.AppBrandPageUIInjectConfig;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.page.AppBrandPage;
import com.tencent.mm.plugin.appbrand.page.AppBrandPageView;
import com.tencent.mm.plugin.appbrand.utils.AppBrandBottomButtonManager;

import org.json.JSONObject;

import unnamed.ExtensionJsApi;

public class JsApiUpdateForwardButton extends AppBrandAsyncJsApiCompat implements ExtensionJsApi {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiUpdateForwardButton.class);
    public static final String NAME = "qy__updateForwardButton";

    @Override
    public void invoke(AppBrandService appBrandService, JSONObject data, int callbackId) {
        AppBrandPageView currentPageView = getCurrentPageView(appBrandService);
        // Fails at once when the service has no current page view bound.
        if (currentPageView == null) {
            appBrandService.callback(callbackId, makeReturnJson("fail: no bind pageView"));
            return;
        }
        try {
            String appId = currentPageView.getAppId();
            String urlWithQuery = currentPageView.getURLWithQuery();
            AppBrandPageUIInjectConfig instance = AppBrandPageUIInjectConfig.get(appId);
            AppBrandPage currentPage = appBrandService.getRuntime().getPageContainer().getCurrentPage();
            // When "enable" is absent, the default is the URL's current send bar state, so such a
            // call re-applies the existing state.
            boolean enabled = data.optBoolean("enable", instance.isSendBarEnabled(urlWithQuery));
            instance.setForceSendBarEnabled(currentPage, urlWithQuery, enabled);
            if (enabled) {
                // The page view's context is cast to Activity; if the cast fails, the catch below
                // reports the failure.
                AppBrandBottomButtonManager.getInstance().enable((Activity) currentPageView.getContext());
            } else {
                AppBrandBottomButtonManager.getInstance().disable((Activity) currentPageView.getContext());
            }
            appBrandService.callback(callbackId, makeReturnJson("ok"));
        } catch (Exception e) {
            // When the exception has no message, the result reads "fail:null".
            appBrandService.callback(callbackId, makeReturnJson("fail:" + e.getMessage()));
        }
    }

    /**
     * Returns a fixed description of the data keys accepted under version 1.0.0; only enable is
     * listed.
     */
    public String getVersionConfiguations() {
        return "{\"1.0.0\": [{object: [\"enable\"]}]}";
    }
}

/*
 * Handles removeHTMLWebView. It finds the current page's HTML web view, destroys its WebView,
 * clears it from the page and reports "ok". No page gives "fail: no page", and a page without such
 * a view gives "fail".
 */
package com.tencent.mm.plugin.appbrand.jsapi.webview;

import android.webkit.WebView;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.page.AppBrandPageView;

import org.json.JSONObject;

/**
 * Takes the web view out of the page on top.
 */
public class JsApiRemoveHTMLWebView extends AppBrandAsyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiRemoveHTMLWebView.class);
    public static final String NAME = "removeHTMLWebView";

    @Override
    public void invoke(AppBrandService service, JSONObject data, int callbackId) {
        AppBrandPageView pageView = getCurrentPageView(service);
        if (pageView == null) {
            service.callback(callbackId, makeReturnJson("fail: no page"));
            return;
        }
        // The call's data is never read, so the page on top alone decides which view is removed.
        AppBrandHTMLWebView htmlWebView = com.tencent.mm.plugin.appbrand.page.AppBrandPageViewCompat.findHTMLWebView(pageView);
        if (htmlWebView == null) {
            service.callback(callbackId, makeReturnJson("fail"));
            return;
        }
        htmlWebView.getWebView().destroy();
        pageView.setHTMLWebView(null);
        service.callback(callbackId, makeReturnJson("ok"));
    }
}

/*
 * Handles updateHTMLWebView. It loads a new src into the WebView already held by the current
 * page's HTML web view, and reports "ok". No page gives "fail: no page", and a missing view or
 * empty src gives "fail".
 */
package com.tencent.mm.plugin.appbrand.jsapi.webview;

import android.webkit.WebView;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.page.AppBrandPageView;

import org.json.JSONObject;

/**
 * Loads a new "src" in the web view of the page on top.
 */
public class JsApiUpdateHTMLWebView extends AppBrandAsyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiUpdateHTMLWebView.class);
    public static final String NAME = "updateHTMLWebView";

    @Override
    public void invoke(AppBrandService service, JSONObject data, int callbackId) {
        AppBrandPageView pageView = getCurrentPageView(service);
        if (pageView == null) {
            service.callback(callbackId, makeReturnJson("fail: no page"));
            return;
        }
        AppBrandHTMLWebView htmlWebView = com.tencent.mm.plugin.appbrand.page.AppBrandPageViewCompat.findHTMLWebView(pageView);
        // Null data or a missing src becomes "", which fails below instead of loading an empty
        // url.
        String src = data == null ? "" : data.optString("src");
        if (htmlWebView == null || src.isEmpty()) {
            service.callback(callbackId, makeReturnJson("fail"));
            return;
        }
        // The existing WebView is reused, and nothing is set on the page, unlike
        // insertHTMLWebView.
        htmlWebView.getWebView().loadUrl(src);
        service.callback(callbackId, makeReturnJson("ok"));
    }
}

/*
 * Handles insertHTMLWebView. It builds a WebView in the current page's context, loads the given
 * src if there is one, sets it as that page's HTML web view and reports "ok". With no current page
 * it reports "fail: no page" and creates nothing.
 */
package com.tencent.mm.plugin.appbrand.jsapi.webview;

import android.webkit.WebView;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.tencent.mm.plugin.appbrand.page.AppBrandPageView;

import org.json.JSONObject;

/**
 * Puts a web view into the page on top and loads "src" in it.
 */
public class JsApiInsertHTMLWebView extends AppBrandAsyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiInsertHTMLWebView.class);
    public static final String NAME = "insertHTMLWebView";

    @Override
    public void invoke(AppBrandService service, JSONObject data, int callbackId) {
        AppBrandPageView pageView = getCurrentPageView(service);
        if (pageView == null) {
            service.callback(callbackId, makeReturnJson("fail: no page"));
            return;
        }
        WebView webView = new WebView(pageView.getContext());
        // Null data or a missing src gives "", so the view is still inserted and reported "ok",
        // with nothing loaded.
        String src = data == null ? "" : data.optString("src");
        if (!src.isEmpty()) {
            webView.loadUrl(src);
        }
        pageView.setHTMLWebView(webView);
        service.callback(callbackId, makeReturnJson("ok"));
    }
}

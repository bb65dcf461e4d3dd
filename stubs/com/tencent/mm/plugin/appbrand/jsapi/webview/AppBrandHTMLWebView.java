package com.tencent.mm.plugin.appbrand.jsapi.webview;

import android.webkit.WebView;

/**
 * Stand-in for the mini-program runtime host: the web-view component that a page embeds.
 */
public class AppBrandHTMLWebView {
    private final WebView webView;

    public AppBrandHTMLWebView(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}

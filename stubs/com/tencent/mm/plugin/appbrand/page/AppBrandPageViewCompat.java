package com.tencent.mm.plugin.appbrand.page;

import com.tencent.mm.plugin.appbrand.jsapi.webview.AppBrandHTMLWebView;

/**
 * Stand-in for the mini-program runtime host: finds the web-view component of a page.
 */
public final class AppBrandPageViewCompat {
    private AppBrandPageViewCompat() {
    }

    public static AppBrandHTMLWebView findHTMLWebView(AppBrandPageView pageView) {
        return pageView == null || pageView.htmlWebView == null ? null : new AppBrandHTMLWebView(pageView.htmlWebView);
    }
}

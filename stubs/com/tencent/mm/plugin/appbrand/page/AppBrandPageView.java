package com.tencent.mm.plugin.appbrand.page;

import android.content.Context;
import android.webkit.WebView;

import com.tencent.mm.plugin.appbrand.AppBrandRuntime;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent;

/**
 * Stand-in for the mini-program runtime host: the view of a page, known by its component id and
 * the url (with query) it shows. A web-view component inserted into it is kept here.
 */
public class AppBrandPageView implements AppBrandComponent {
    private final AppBrandRuntime runtime;
    private final int componentId;
    private final String url;
    WebView htmlWebView;

    public AppBrandPageView(AppBrandRuntime runtime, int componentId, String url) {
        this.runtime = runtime;
        this.componentId = componentId;
        this.url = url;
    }

    @Override
    public String getAppId() {
        return runtime.getAppId();
    }

    @Override
    public Context getContext() {
        return runtime.getContext();
    }

    @Override
    public AppBrandRuntime getRuntime() {
        return runtime;
    }

    @Override
    public int getComponentId() {
        return componentId;
    }

    @Override
    public void callback(int callbackId, String result) {
        runtime.getService().callback(callbackId, result);
    }

    public String getURLWithQuery() {
        return url;
    }

    public void setHTMLWebView(WebView webView) {
        this.htmlWebView = webView;
    }
}

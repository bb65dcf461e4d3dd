package com.tencent.mm.plugin.appbrand.jsapi;

import android.content.Context;

import com.tencent.mm.plugin.appbrand.AppBrandRuntime;

/**
 * Stand-in for the mini-program runtime host (its JS engine is not rebuilt): a service or page
 * that a JS API runs in and answers through.
 */
public interface AppBrandComponent {
    String getAppId();

    Context getContext();

    AppBrandRuntime getRuntime();

    int getComponentId();

    /** Hands a JS API's JSON answer back to the call that waits under callbackId. */
    void callback(int callbackId, String result);
}

package com.tencent.mm.plugin.appbrand;

import android.content.Context;
import android.util.SparseArray;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponentWithExtra;
import com.tencent.mm.ui.MMActivity;

/**
 * Stand-in for the mini-program runtime host: the service side of a running mini program. The JS
 * engine is not rebuilt; an answer that a JS API gives through callback is kept under its
 * callback id and handed to the listener that stands for the script.
 */
public class AppBrandService implements AppBrandComponentWithExtra {

    /** Hears the answers that would reach the script. */
    public interface JsCallbackListener {
        void onCallback(int callbackId, String result);

        void onEvent(String event, String data, int componentId);
    }

    private final AppBrandRuntime runtime;
    private final SparseArray<String> results = new SparseArray<>();
    private JsCallbackListener listener;

    public AppBrandService(AppBrandRuntime runtime) {
        this.runtime = runtime;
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
        return 0;
    }

    public MMActivity getPageContext() {
        return runtime.getPageContext();
    }

    /** The answer given under callbackId, or null while none has come. */
    public String getCallbackResult(int callbackId) {
        synchronized (results) {
            return results.get(callbackId);
        }
    }

    /** Sends an event with its JSON data to the script. */
    public void dispatchEvent(String event, String data, int componentId) {
        JsCallbackListener l = listener;
        if (l != null) {
            l.onEvent(event, data, componentId);
        }
    }

    @Override
    public void callback(int callbackId, String result) {
        synchronized (results) {
            results.put(callbackId, result);
        }
        JsCallbackListener l = listener;
        if (l != null) {
            l.onCallback(callbackId, result);
        }
    }
}

/*
 * Throttles calls by elapsed time, copies the string-valued fields of the call data into params
 * and hands them, with the page context, to the subclass's fetchToUserResult. When that promise is
 * done, the callback gets "ok" with toUser, appendText and ext from its result. When it fails, the
 * callback gets "fail" with the error message if there is one. finishRuntime is a helper that
 * subclasses can call after sending.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension.share;

import android.app.Activity;
import android.os.SystemClock;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent;
import com.tencent.wework.foundation.callback.CgiError;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import org.jdeferred.FailCallback;
import org.jdeferred.DoneCallback;

/**
 * Sends the mini program's page as a message. The string arguments are the message's params;
 * the subclass finds whom to send to. A call within a second of the last one is refused while
 * throttleReject is true.
 */
public abstract class JsApiSendMessageAbstract extends AppBrandAsyncJsApiCompat implements IJsApiSendMessage {
    private static final long THROTTLE_MS = 1000;
    /**
     * Starting one interval in the past lets the first call pass even right after boot: at now =
     * 500, 500 - (-1000) = 1500, which is not under 1000.
     */
    private long lastInvokeTime = -THROTTLE_MS;

    public boolean throttleReject() {
        return true;
    }

    @Override
    public void invoke(final AppBrandService service, JSONObject data, final int callbackId) {
        // elapsedRealtime counts from boot and doesn't jump when the wall clock is changed.
        long now = SystemClock.elapsedRealtime();
        if (throttleReject() && now - lastInvokeTime < THROTTLE_MS) {
            service.callback(callbackId, makeReturnJson("fail:frequent"));
            return;
        }
        // Only an accepted call moves the mark, so refusals don't extend the wait: a call accepted
        // at 5000 makes one at 5600 refused and one at 6000 accepted.
        lastInvokeTime = now;
        HashMap<String, String> params = new HashMap<>();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = data.opt(key);
            // Numbers, booleans, arrays and nested objects are left out of params.
            if (value instanceof String) {
                params.put(key, (String) value);
            }
        }
        fetchToUserResult(getPageContext(service), service, params)
                .done(new DoneCallback<ToUserResult>() {
                    @Override
                    public void onDone(ToUserResult result) {
                        Map<String, Object> ret = new HashMap<>();
                        ret.put("toUser", result.toUser);
                        ret.put("appendText", result.appendText);
                        ret.put("ext", result.ext);
                        service.callback(callbackId, makeReturnJson("ok", ret));
                    }
                })
                .fail(new FailCallback<CgiError>() {
                    @Override
                    public void onFail(CgiError err) {
                        service.callback(callbackId, makeReturnJson(err == null || err.errmsg == null ? "fail" : "fail:" + err.errmsg));
                    }
                });
    }

    /** Closes the mini program once its message has gone. */
    protected static void finishRuntime(AppBrandComponent component) {
        if (component == null || component.getRuntime() == null) {
            return;
        }
        // The runtime is finished before the hosting activity, and the activity is finished only
        // when the context is one.
        component.getRuntime().finish();
        if (component.getContext() instanceof Activity) {
            ((Activity) component.getContext()).finish();
        }
    }
}

package com.tencent.mm.plugin.appbrand.jsapi;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.ui.MMActivity;

import java.util.Map;

import org.json.JSONObject;

/**
 * A JS API that opens a screen from the mini program's activity and answers with what that
 * screen returns: "ok" with the values read from its result, "cancel" when the user left it, and
 * "fail" when no screen can serve the request.
 */
public abstract class AppBrandActivityResultJsApi extends AppBrandAsyncJsApiCompat {
    private static final int REQUEST_CODE = 0x6b1;

    /** The screen for the request, or null when the arguments can't be served. */
    protected abstract Intent createIntent(AppBrandService service, JSONObject data);

    /** The answer's values, read from the screen's result. */
    protected abstract Map<String, Object> parseResult(AppBrandService service, Intent data);

    @Override
    public void invoke(final AppBrandService service, JSONObject data, final int callbackId) {
        MMActivity activity = getPageContext(service);
        Intent intent = data == null ? null : createIntent(service, data);
        if (activity == null || intent == null) {
            service.callback(callbackId, makeReturnJson("fail"));
            return;
        }
        activity.mmSetOnActivityResultCallback(new MMActivity.IMMOnActivityResult() {
            @Override
            public void mmOnActivityResult(int requestCode, int resultCode, Intent result) {
                if (resultCode != Activity.RESULT_OK) {
                    service.callback(callbackId, makeReturnJson("cancel"));
                    return;
                }
                Map<String, Object> values = parseResult(service, result);
                service.callback(callbackId, values == null ? makeReturnJson("fail") : makeReturnJson("ok", values));
            }
        });
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            activity.mmSetOnActivityResultCallback(null);
            service.callback(callbackId, makeReturnJson("fail:" + e.getMessage()));
        }
    }
}

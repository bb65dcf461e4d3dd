/*
 * Runs a JS API that needs a logged-in account as a request that crosses two processes, through
 * IntentTransform. In the client process, invoke checks for a page activity and a login, packs the
 * call data into a Bundle and starts the transform. In the main process, the subclass's request
 * runs with the appId, corp id and vid, and ends by calling makeReturnInMainProc, which settles
 * the pending future. The result delivered back to the client goes to the subclass's onDone on
 * code 0; any other code becomes a fail answer.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandComponent;
import com.tencent.wework.common.controller.ActivityTransitionUtil;
import com.tencent.wework.foundation.callback.CgiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AccountManager;

/**
 * A JS API that needs a logged-in account. The request runs in a screen of the main process with
 * the account's corp and user ids; it answers with makeReturnInMainProc, and the answer comes back
 * to onDone, or as "fail" with its message.
 */
public abstract class JsApiNeedCheckSessionBase extends AppBrandAsyncJsApiCompat {

    /**
     * Holds the future of the request started in the main process. It is set afresh by each
     * request and read by makeReturnInMainProc and hasPendingResult.
     */
    private IntentTransform.FutureReuslt pending;

    @Override
    public void invoke(final AppBrandService service, final JSONObject data, final int callbackId) {
        final Activity activity = getPageContext(service);
        if (activity == null) {
            service.callback(callbackId, makeReturnJson("fail"));
            return;
        }
        if (!AccountManager.isLoggedIn()) {
            service.callback(callbackId, makeReturnJson("fail: no session"));
            return;
        }
        final String appId = service.getAppId();
        new IntentTransform() {
            @Override
            public Bundle onCreateInClientProc(Activity a) {
                Bundle bundle = new Bundle();
                // A JSONObject cannot be put in a Bundle, so the data travels as its string and is
                // parsed again in the main process.
                bundle.putString("data", data.toString());
                return bundle;
            }

            @Override
            public FutureReuslt onCreateFutureResultInMainProc(ActivityTransitionUtil util, Bundle arguments) {
                // The future is created before request runs, so a callback that fires
                // synchronously inside request already finds a pending future to settle.
                pending = new FutureReuslt();
                try {
                    request(util, appId, AccountManager.getCorpId(), AccountManager.getVid(), new JSONObject(arguments.getString("data")));
                } catch (Exception e) {
                    // If parsing the data or request throws, the future is rejected with code -1
                    // and the exception message, so it is not left pending.
                    makeReturnInMainProc(-1, e.getMessage(), null);
                }
                return pending;
            }

            @Override
            public void onActivityResultInMainProc(ActivityTransitionUtil util, FutureReuslt result, Bundle bundle) {
                JsApiNeedCheckSessionBase.this.onActivityResultInMainProc(util, bundle);
            }

            @Override
            public boolean hasPendingResult() {
                return pending != null && pending.isPending();
            }

            @Override
            public void onActivityResultInClientProc(int requestCode, int resultCode, Bundle bundle) {
                // Result code 0 means success. A null bundle is replaced with an empty one, so
                // onDone implementations can read it without a null check.
                if (resultCode == 0) {
                    onDone(service, bundle == null ? new Bundle() : bundle, callbackId);
                } else {
                    String errMsg = bundle == null ? null : bundle.getString("errmsg");
                    // An "errmsg" of "cancel" gives "fail:cancel". A missing message, or a null
                    // bundle, gives a plain "fail".
                    service.callback(callbackId, makeReturnJson(errMsg == null ? "fail" : "fail:" + errMsg));
                }
            }
        }.startActivity(activity);
    }

    /** Runs the request in the main process; it ends with makeReturnInMainProc. */
    protected abstract void request(ActivityTransitionUtil util, String appid, long corpId, long skId, JSONObject data);

    protected void onActivityResultInMainProc(ActivityTransitionUtil util, Bundle data) {
    }

    /** Answers the request: errCode 0 with the extra values, any other code with errMsg. */
    protected void makeReturnInMainProc(int errCode, String errMsg, Bundle extra) {
        IntentTransform.FutureReuslt result = pending;
        // Only the first answer for a pending future counts. Later calls, and calls made before
        // any request started, are ignored.
        if (result == null || !result.isPending()) {
            return;
        }
        if (errCode == 0) {
            result.resolve(extra == null ? new Bundle() : extra);
        } else {
            result.reject(CgiError.makeReturn(errCode, errMsg));
        }
    }

    protected abstract void onDone(AppBrandComponent service, Bundle extra, int callbackId);

    /** The values of a bundle, by key. */
    protected Map<String, Object> map(Bundle extra) {
        Map<String, Object> values = new HashMap<>();
        if (extra != null) {
            for (String key : extra.keySet()) {
                values.put(key, extra.get(key));
            }
        }
        return values;
    }
}

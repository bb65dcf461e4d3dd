/*
 * Answers the authorize JS API from the stored scope answers, showing one dialog only for the
 * scopes never answered. The dialog's answer is stored for each of those scopes, so later calls do
 * not ask again.
 */
package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.content.DialogInterface;

import com.tencent.mm.plugin.appbrand.AppBrandService;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandAsyncJsApiCompat;
import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApiCtrl;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.DialogUtil;

/**
 * Asks the user to grant the scopes in "scope" that the mini program has not been answered yet.
 * An answer is kept; "ok" when every scope is granted, "fail auth deny" otherwise.
 */
public class JsApiAuthorize extends AppBrandAsyncJsApiCompat {
    public static final int CTRL_INDEX = AppBrandJsApiCtrl.genCtrlIndex(JsApiAuthorize.class);
    public static final String NAME = "authorize";

    @Override
    public void invoke(final AppBrandService service, JSONObject data, final int callbackId) {
        final String appId = service.getAppId();
        final List<String> asked = new ArrayList<>();
        // A missing or empty "scope" array fails before anything is read or stored.
        JSONArray scopes = data == null ? null : data.optJSONArray("scope");
        if (scopes == null || scopes.length() == 0) {
            service.callback(callbackId, makeReturnJson("fail:invalid data"));
            return;
        }
        boolean denied = false;
        // Splits the scopes into those never answered and notes whether any was refused before.
        // For example, with "a" granted earlier and "b" never asked, only "b" is shown; with "a"
        // refused earlier, even OK on "b" answers "fail auth deny", though "b" is still stored as
        // granted.
        for (int i = 0; i < scopes.length(); i++) {
            String scope = scopes.optString(i);
            Boolean granted = AppBrandAuthScopes.get(appId, scope);
            if (granted == null) {
                asked.add(scope);
            } else if (!granted) {
                denied = true;
            }
        }
        // When every scope was answered earlier, no dialog is shown and the stored answers alone
        // decide the result.
        if (asked.isEmpty()) {
            service.callback(callbackId, makeReturnJson(denied ? "fail auth deny" : "ok"));
            return;
        }
        // Without a page to host the dialog the call fails and nothing is stored.
        if (getPageContext(service) == null) {
            service.callback(callbackId, makeReturnJson("fail"));
            return;
        }
        final boolean deniedBefore = denied;
        DialogUtil.showPersistentDialog(getPageContext(service), null, android.text.TextUtils.join("\n", asked),
                AppUtils.getString(R.string.common_ok), AppUtils.getString(R.string.common_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any button other than the positive one counts as a refusal and is stored
                        // as such for every asked scope.
                        boolean grant = which == DialogInterface.BUTTON_POSITIVE;
                        for (String scope : asked) {
                            AppBrandAuthScopes.set(appId, scope, grant);
                        }
                        service.callback(callbackId, makeReturnJson(grant && !deniedBefore ? "ok" : "fail auth deny"));
                    }
                });
    }
}

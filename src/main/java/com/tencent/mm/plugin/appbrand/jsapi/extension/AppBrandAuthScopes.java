package com.tencent.mm.plugin.appbrand.jsapi.extension;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.TreeMap;

import unnamed.AppUtils;

/**
 * The scopes ("scope.userInfo", ...) that the user granted or refused to each mini program,
 * kept across starts.
 */
public final class AppBrandAuthScopes {
    private static final String PREFS = "appbrand_auth_scopes";

    private AppBrandAuthScopes() {
    }

    private static SharedPreferences prefs() {
        return AppUtils.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void set(String appId, String scope, boolean granted) {
        prefs().edit().putBoolean(appId + "|" + scope, granted).apply();
    }

    /** True when the user granted scope; null when the user was never asked. */
    public static Boolean get(String appId, String scope) {
        String key = appId + "|" + scope;
        return prefs().contains(key) ? prefs().getBoolean(key, false) : null;
    }

    /** Every scope of appId that the user answered, by name. */
    public static Map<String, Boolean> all(String appId) {
        Map<String, Boolean> scopes = new TreeMap<>();
        String prefix = appId + "|";
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            if (entry.getKey().startsWith(prefix) && entry.getValue() instanceof Boolean) {
                scopes.put(entry.getKey().substring(prefix.length()), (Boolean) entry.getValue());
            }
        }
        return scopes;
    }
}

package com.tencent.mm.plugin.appbrand.callbacks;

import com.tencent.mm.plugin.appbrand.page.AppBrandPage;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * What the app adds to a mini program's pages, by appId: whether a page shows the bar that
 * forwards it to a conversation. A page shows it unless the mini program switched it off for
 * that page's url.
 */
public class AppBrandPageUIInjectConfig {
    private static final Map<String, AppBrandPageUIInjectConfig> configs = new HashMap<>();

    private final Map<String, Boolean> sendBarByUrl = new HashMap<>();
    private final Map<AppBrandPage, Boolean> sendBarByPage = new WeakHashMap<>();

    public static synchronized AppBrandPageUIInjectConfig get(String appId) {
        AppBrandPageUIInjectConfig config = configs.get(appId);
        if (config == null) {
            config = new AppBrandPageUIInjectConfig();
            configs.put(appId, config);
        }
        return config;
    }

    public synchronized boolean isSendBarEnabled(String url) {
        Boolean enabled = sendBarByUrl.get(url);
        return enabled == null || enabled;
    }

    public synchronized void setForceSendBarEnabled(AppBrandPage page, String url, boolean enabled) {
        sendBarByUrl.put(url, enabled);
        if (page != null) {
            sendBarByPage.put(page, enabled);
        }
    }
}

package com.tencent.wework.common.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Which pages a web view lets read local files, from the server's setting
 * androidWebviewSecurityStrategy: a comma separated list of url prefixes. A file page whose url
 * starts with one of them may read other files and any origin; every other page may not. An
 * empty setting allows none.
 */
public class WebViewSecurityStrategy {

    private final List<String> allowedPrefixes = new ArrayList<String>();

    private WebViewSecurityStrategy() {
    }

    public static WebViewSecurityStrategy fromConfig(String config) {
        WebViewSecurityStrategy strategy = new WebViewSecurityStrategy();
        if (!TextUtils.isEmpty(config)) {
            for (String prefix : config.split(",")) {
                if (!TextUtils.isEmpty(prefix.trim())) {
                    strategy.allowedPrefixes.add(prefix.trim());
                }
            }
        }
        return strategy;
    }

    private boolean isAllowed(String url) {
        if (url == null) {
            return false;
        }
        for (String prefix : allowedPrefixes) {
            if (url.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public boolean allowFileAccessFromFileURLs(String url) {
        return isAllowed(url);
    }

    public boolean allowUniversalAccessFromFileURLs(String url) {
        return isAllowed(url);
    }
}

package com.tencent.mm.plugin.appbrand.jsapi.extension;

import java.util.HashMap;
import java.util.Map;

/**
 * Whether a mini program's share menu is shown, and whether its shares carry a share ticket, by
 * appId. A menu is shown until the mini program hides it.
 */
public final class AppBrandShareMenu {
    private static final Map<String, Boolean> shown = new HashMap<>();
    private static final Map<String, Boolean> withShareTicket = new HashMap<>();

    private AppBrandShareMenu() {
    }

    public static synchronized void show(String appId, boolean withTicket) {
        shown.put(appId, true);
        withShareTicket.put(appId, withTicket);
    }

    public static synchronized void hide(String appId) {
        shown.put(appId, false);
    }

    public static synchronized boolean isShown(String appId) {
        Boolean value = shown.get(appId);
        return value == null || value;
    }

    public static synchronized boolean isWithShareTicket(String appId) {
        Boolean value = withShareTicket.get(appId);
        return value != null && value;
    }
}

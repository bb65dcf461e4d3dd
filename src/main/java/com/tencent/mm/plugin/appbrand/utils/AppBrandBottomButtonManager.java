/*
 * Records, per activity, whether the bottom forward button is on, in one shared instance whose
 * methods are synchronized. An activity that was never enabled or disabled reads as off.
 */
package com.tencent.mm.plugin.appbrand.utils;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Whether the mini program screen shows its bottom forward button, by activity.
 */
public class AppBrandBottomButtonManager {
    private static final AppBrandBottomButtonManager instance = new AppBrandBottomButtonManager();
    /**
     * Weak keys let an activity that is no longer referenced elsewhere leave the map without a
     * call to remove it.
     */
    private final Map<Activity, Boolean> enabled = new WeakHashMap<>();

    public static AppBrandBottomButtonManager getInstance() {
        return instance;
    }

    public synchronized void enable(Activity activity) {
        enabled.put(activity, true);
    }

    public synchronized void disable(Activity activity) {
        enabled.put(activity, false);
    }

    public synchronized boolean isEnabled(Activity activity) {
        Boolean value = enabled.get(activity);
        return value != null && value;
    }
}

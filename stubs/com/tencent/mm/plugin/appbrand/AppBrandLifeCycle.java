/*
 * Keeps listeners and intent interceptors per appId in static maps and skips duplicates. Each
 * event copies its list under the class lock and calls it outside the lock, so a callback may add
 * or remove listeners. onDestroy notifies the listeners, then drops both lists for that appId.
 * onNewIntent asks every interceptor, even after one has taken the intent.
 */
package com.tencent.mm.plugin.appbrand;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mini-program runtime host: the lifecycle of each running mini program, by
 * appId. The host's activity reports resume, pause, destroy and new intents here, and every
 * listener of that appId hears them.
 */
public final class AppBrandLifeCycle {

    public enum PauseType {
        CLOSE, BACK, HIDE, HANG
    }

    public abstract static class Listener {
        public void onResume() {
        }

        public void onPause(PauseType type) {
        }

        public void onDestroy() {
        }
    }

    public abstract static class ActivityEventInterceptor {
        /** Returns true when the intent was taken. */
        public boolean onNewIntent(Intent intent) {
            return false;
        }
    }

    private static final Map<String, List<Listener>> listeners = new HashMap<>();
    private static final Map<String, List<ActivityEventInterceptor>> interceptors = new HashMap<>();

    private AppBrandLifeCycle() {
    }

    public static synchronized void addListener(String appId, Listener listener) {
        List<Listener> list = listeners.get(appId);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(appId, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static synchronized void removeListener(String appId, Listener listener) {
        List<Listener> list = listeners.get(appId);
        if (list != null) {
            list.remove(listener);
        }
    }

    public static synchronized void addActivityInterceptor(String appId, ActivityEventInterceptor interceptor) {
        List<ActivityEventInterceptor> list = interceptors.get(appId);
        if (list == null) {
            list = new ArrayList<>();
            interceptors.put(appId, list);
        }
        if (!list.contains(interceptor)) {
            list.add(interceptor);
        }
    }

    private static synchronized List<Listener> listenersOf(String appId) {
        List<Listener> list = listeners.get(appId);
        return list == null ? new ArrayList<Listener>() : new ArrayList<>(list);
    }

    public static void onResume(String appId) {
        for (Listener listener : listenersOf(appId)) {
            listener.onResume();
        }
    }

    public static void onPause(String appId, PauseType type) {
        for (Listener listener : listenersOf(appId)) {
            listener.onPause(type);
        }
    }

    public static void onDestroy(String appId) {
        for (Listener listener : listenersOf(appId)) {
            listener.onDestroy();
        }
        synchronized (AppBrandLifeCycle.class) {
            listeners.remove(appId);
            interceptors.remove(appId);
        }
    }

    /** Returns true when an interceptor took the intent. */
    public static boolean onNewIntent(String appId, Intent intent) {
        List<ActivityEventInterceptor> list;
        synchronized (AppBrandLifeCycle.class) {
            List<ActivityEventInterceptor> found = interceptors.get(appId);
            list = found == null ? new ArrayList<ActivityEventInterceptor>() : new ArrayList<>(found);
        }
        boolean taken = false;
        for (ActivityEventInterceptor interceptor : list) {
            taken |= interceptor.onNewIntent(intent);
        }
        return taken;
    }
}

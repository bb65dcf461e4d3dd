package com.tencent.smtt.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the X5 SDK's entry point. There is no X5 core here: web views run on the
 * system's android.webkit, the core version is 0, and the mini browser does not start.
 */
public class QbSdk {
    /** Returned by startMiniQBToLoadUrl when there is no mini browser to start. */
    public static final int MINI_QB_NOT_AVAILABLE = -1;

    private static TbsListener sTbsListener;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean x5Loaded);
    }

    public static void setTbsListener(TbsListener listener) {
        sTbsListener = listener;
    }

    static TbsListener getTbsListener() {
        return sTbsListener;
    }

    public static int getTbsVersion(Context context) {
        return 0;
    }

    public static int getMiniQBVersion(Context context) {
        return 0;
    }

    public static boolean isTbsCoreInited() {
        return false;
    }

    public static void initTbsSettings(Map<String, Object> settings) {
    }

    /**
     * Init finishes at once; the view init reports false: the system web view is used.
     */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    /** The system web view is always used. */
    public static void forceSysWebView() {
    }

    public static void unForceSysWebView() {
    }

    public static int startMiniQBToLoadUrl(Context context, String url, HashMap<String, String> params, android.webkit.ValueCallback<String> callback) {
        return MINI_QB_NOT_AVAILABLE;
    }
}

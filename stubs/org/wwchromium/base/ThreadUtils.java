package org.wwchromium.base;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the bundled chromium base's ThreadUtils (no registry serves it): runs and posts
 * work on the main (UI) thread.
 */
public class ThreadUtils {

    private static Handler uiHandler;

    private static synchronized Handler getUiThreadHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }

    public static boolean runningOnUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs the task at once on the UI thread, or posts it there from another thread. */
    public static void runOnUiThread(Runnable r) {
        if (runningOnUiThread()) {
            r.run();
        } else {
            getUiThreadHandler().post(r);
        }
    }

    public static void postOnUiThread(Runnable r) {
        getUiThreadHandler().post(r);
    }

    public static void postOnUiThreadDelayed(Runnable r, long delayMillis) {
        getUiThreadHandler().postDelayed(r, delayMillis);
    }
}

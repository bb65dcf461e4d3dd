package com.tencent.mm.sdk.platformtools;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread.
 */
public class MMHandlerThread {
    private static Handler mainHandler;

    public static synchronized void postToMainThread(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }
}

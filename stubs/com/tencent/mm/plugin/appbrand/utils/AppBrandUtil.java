package com.tencent.mm.plugin.appbrand.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for the mini-program runtime host: its one worker thread for file work.
 */
public final class AppBrandUtil {
    private static WorkerThread workerThread;

    private AppBrandUtil() {
    }

    /** A thread that runs what is posted to it, in order. */
    public static final class WorkerThread {
        private final Handler handler;

        WorkerThread() {
            HandlerThread thread = new HandlerThread("appbrand-worker");
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        public void postToWorker(Runnable runnable) {
            handler.post(runnable);
        }
    }

    public static synchronized WorkerThread getWorkerThread() {
        if (workerThread == null) {
            workerThread = new WorkerThread();
        }
        return workerThread;
    }
}

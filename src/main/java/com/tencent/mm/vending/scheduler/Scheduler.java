package com.tencent.mm.vending.scheduler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Where a pipeline step or callback runs: LOGIC on the one background thread that pipelines
 * share, UI on the main thread, NOW on the thread that got there.
 */
public abstract class Scheduler {
    public static final Scheduler NOW = new Scheduler() {
        @Override
        public void post(Runnable runnable) {
            runnable.run();
        }
    };

    public static final Scheduler UI = new HandlerScheduler(new Handler(Looper.getMainLooper()));

    public static final Scheduler LOGIC = new HandlerScheduler(logicHandler());

    public abstract void post(Runnable runnable);

    private static Handler logicHandler() {
        HandlerThread thread = new HandlerThread("vending-logic");
        thread.start();
        return new Handler(thread.getLooper());
    }

    private static final class HandlerScheduler extends Scheduler {
        private final Handler handler;

        HandlerScheduler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void post(Runnable runnable) {
            handler.post(runnable);
        }
    }
}

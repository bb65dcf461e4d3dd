/*
 * Wraps one main-thread Handler and one cached thread pool shared by the process. runOnUiThread is
 * an alias of runOnMainThread, and runInBackground, execute and runAsync all hand work to the same
 * pool.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work on the main thread (posted, delayed, or at once when already there) or on a shared
 * pool of background threads.
 */
public class TaskExecutor {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool starts new threads as needed and reuses idle ones, so work never waits behind
     * a busy thread, but a burst can create many threads.
     */
    private static final ExecutorService sBackground = Executors.newCachedThreadPool();

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void post(Runnable runnable) {
        sMainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        sMainHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        // Removes only pending posts of that same Runnable object. A run already under way is not
        // stopped.
        sMainHandler.removeCallbacks(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable finishes before this call returns. Elsewhere it is
        // queued, so it runs after the caller's next lines.
        if (isMainThread()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void runInBackground(Runnable runnable) {
        sBackground.execute(runnable);
    }

    public static void execute(Runnable runnable) {
        sBackground.execute(runnable);
    }

    public static void runAsync(Runnable runnable) {
        sBackground.execute(runnable);
    }
}

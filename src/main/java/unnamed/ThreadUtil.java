/*
 * Sends Runnables down one of two paths: to the main thread through a single Handler bound to the
 * main Looper, or to one shared cached thread pool. Most public methods are one-line aliases of
 * these two paths. Posts to the main thread can be cancelled or queried by Runnable identity. A
 * delayed worker task is timed on the main Handler and then handed to the pool.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 主线程和后台线程的任务投递。主线程任务走主 Looper 的 Handler，
 * 后台任务走一个共用的线程池。
 */
public class ThreadUtil {
    /**
     * Bound to the main Looper when the class loads, so a post from any thread queues on the main
     * thread. removeCallbacks and hasCallbacks only see Runnables posted through this same
     * Handler.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool starts a new thread whenever no idle one is free and ends idle threads after a
     * minute, so the number of background tasks running at once is not bounded.
     */
    private static final ExecutorService worker = Executors.newCachedThreadPool();

    public static boolean isOnMainThread() {
        // Looper.myLooper() is null on a thread without a Looper, so such a thread counts as not
        // main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** 已在主线程时直接执行，否则投递到主线程。 */
    public static void runOnMainThread(Runnable task) {
        // When already on the main thread, the task runs synchronously, before this method
        // returns. The post* methods below always queue the task instead, even when called from
        // the main thread.
        if (isOnMainThread()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    public static void runOnUiThread(Runnable task) {
        runOnMainThread(task);
    }

    public static void runOnUiThread(Runnable task, long delayMillis) {
        postDelayed(task, delayMillis);
    }

    public static void runOnMain(Runnable task) {
        runOnMainThread(task);
    }

    public static void post(Runnable task) {
        mainHandler.post(task);
    }

    public static void postToMainThread(Runnable task) {
        mainHandler.post(task);
    }

    public static void postToMain(Runnable task) {
        mainHandler.post(task);
    }

    public static void postOnMainThread(Runnable task) {
        mainHandler.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    public static void runOnMainThreadDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    public static void scheduleDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    /** 延时投递前先撤掉同一任务尚未执行的那次。 */
    public static void postDelayedCheck(Runnable task, long delayMillis) {
        // removeCallbacks matches by Runnable identity. Calling this again with the same instance
        // before it fires pushes the run back, so only the last call's delay counts.
        mainHandler.removeCallbacks(task);
        mainHandler.postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        mainHandler.removeCallbacks(task);
    }

    public static void cancel(Runnable task) {
        mainHandler.removeCallbacks(task);
    }

    public static void remove(Runnable task) {
        mainHandler.removeCallbacks(task);
    }

    public static void removeFromMainThread(Runnable task) {
        mainHandler.removeCallbacks(task);
    }

    public static boolean isScheduled(Runnable task) {
        return mainHandler.hasCallbacks(task);
    }

    public static boolean hasPending(Runnable task) {
        return mainHandler.hasCallbacks(task);
    }

    public static void runInBackground(Runnable task) {
        worker.execute(task);
    }

    public static void runOnBackground(Runnable task) {
        worker.execute(task);
    }

    public static void runAsync(Runnable task) {
        worker.execute(task);
    }

    public static void runDelayed(Runnable task) {
        worker.execute(task);
    }

    public static void runInThread(Runnable task) {
        worker.execute(task);
    }

    public static void runOnWorker(Runnable task) {
        worker.execute(task);
    }

    public static void postToWorkerThread(Runnable task) {
        worker.execute(task);
    }

    /** 延时后在后台线程执行。 */
    public static void runOnWorkerThread(final Runnable task, long delayMillis) {
        if (delayMillis <= 0) {
            worker.execute(task);
            return;
        }
        // The task is wrapped in a new Runnable, so removeCallbacks or hasCallbacks with the
        // original task cannot see or cancel this pending post. The delay is counted on the main
        // Looper, and the task itself then runs on the pool.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                worker.execute(task);
            }
        }, delayMillis);
    }
}

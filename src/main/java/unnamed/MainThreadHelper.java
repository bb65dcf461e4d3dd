/*
 * Gives callers one static entry point for thread work by forwarding each call to ThreadUtil, with
 * no state of its own. Many methods are other names for the same call. schedule, scheduleDelayed,
 * runDelayed and runOnMainDelayed all reach ThreadUtil.postDelayed, just as postDelayed does.
 * runOnMain and runOnUiThread reach runOnMainThread, and cancel reaches removeCallbacks.
 * runOnBackground and postToWorker reach runInBackground.
 */
package unnamed;

/**
 * 主线程任务投递，交给 ThreadUtil。
 */
public class MainThreadHelper {

    public static boolean isOnMainThread() {
        return ThreadUtil.isOnMainThread();
    }

    public static void post(Runnable task) {
        ThreadUtil.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        ThreadUtil.postDelayed(task, delayMillis);
    }

    /**
     * The delay is passed on unchanged, so a call here behaves exactly as postDelayed with the
     * same arguments.
     */
    public static void schedule(Runnable task, long delayMillis) {
        ThreadUtil.postDelayed(task, delayMillis);
    }

    public static void scheduleDelayed(Runnable task, long delayMillis) {
        ThreadUtil.postDelayed(task, delayMillis);
    }

    public static void runDelayed(Runnable task, long delayMillis) {
        ThreadUtil.postDelayed(task, delayMillis);
    }

    public static void runOnMainDelayed(Runnable task, long delayMillis) {
        ThreadUtil.postDelayed(task, delayMillis);
    }

    public static void runOnMainThread(Runnable task) {
        ThreadUtil.runOnMainThread(task);
    }

    public static void runOnMain(Runnable task) {
        ThreadUtil.runOnMainThread(task);
    }

    public static void runOnUiThread(Runnable task) {
        ThreadUtil.runOnMainThread(task);
    }

    /**
     * Whatever removal does is up to ThreadUtil; cancel below is the same call.
     */
    public static void removeCallbacks(Runnable task) {
        ThreadUtil.removeCallbacks(task);
    }

    public static void cancel(Runnable task) {
        ThreadUtil.removeCallbacks(task);
    }

    public static void runInBackground(Runnable task) {
        ThreadUtil.runInBackground(task);
    }

    public static void runOnBackground(Runnable task) {
        ThreadUtil.runInBackground(task);
    }

    public static void postToWorker(Runnable task) {
        ThreadUtil.runInBackground(task);
    }
}

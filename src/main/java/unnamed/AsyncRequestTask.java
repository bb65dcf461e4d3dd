package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * One asynchronous request with a timeout on the main thread. start() runs onStart() and arms
 * the timeout; the answer's handler calls cancelTimeout(), and onTimeout() runs if no answer came
 * in time. In run mode 1 a start while a request is running is ignored; in mode 2 it restarts.
 */
public abstract class AsyncRequestTask {

    public static final int RUN_MODE_SINGLE = 1;
    public static final int RUN_MODE_RESTART = 2;

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private long timeoutMillis = 30 * 1000;
    private int runMode = RUN_MODE_SINGLE;
    private boolean running = false;
    private boolean cancelled = false;
    private boolean timeoutArmed = false;

    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            timeoutArmed = false;
            running = false;
            onTimeout();
        }
    };

    protected abstract void onStart();

    protected void onTimeout() {
    }

    public void setRunMode(int runMode) {
        this.runMode = runMode;
    }

    public void start() {
        if (running && runMode == RUN_MODE_SINGLE) {
            return;
        }
        HANDLER.removeCallbacks(timeoutRunnable);
        cancelled = false;
        running = true;
        timeoutArmed = true;
        HANDLER.postDelayed(timeoutRunnable, timeoutMillis);
        onStart();
    }

    /** True when the request was still waiting: the answer came in time. */
    public boolean cancelTimeout() {
        boolean wasArmed = timeoutArmed;
        HANDLER.removeCallbacks(timeoutRunnable);
        timeoutArmed = false;
        running = false;
        return wasArmed;
    }

    /** The answer of a cancelled request is to be dropped. */
    public void cancel() {
        cancelTimeout();
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isRunning() {
        return running;
    }
}

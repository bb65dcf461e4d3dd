package unnamed;

import android.os.Handler;

/**
 * Runs onTick on a handler's thread, every period once scheduled, until stopped.
 */
abstract class HandlerTask implements Runnable {
    private final Handler handler;
    private int periodMs;
    private boolean running;

    HandlerTask(Handler handler) {
        this.handler = handler;
    }

    abstract void onTick();

    /** The first tick comes after delayMs, then one every periodMs. */
    void schedule(int periodMs, long delayMs) {
        stop();
        this.periodMs = periodMs;
        running = true;
        handler.postDelayed(this, delayMs);
    }

    void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        onTick();
        if (running) {
            handler.postDelayed(this, periodMs);
        }
    }
}

/*
 * Drives a once-per-second tick from a background HandlerThread and fans it out to two listener
 * lists. Background listeners run on the timer thread, while UI listeners get each tick through a
 * message posted to the main looper. Adding a listener starts the timer lazily. Removing or
 * clearing listeners does not stop the thread, which keeps rescheduling itself. Each list is
 * guarded by synchronizing on the list object itself.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class VoipTimer {
    /**
     * Assigned on the timer thread in onLooperPrepared, so it is still null for a short time after
     * start() returns.
     */
    private Handler tickHandler;
    /**
     * Receives one message per tick on the main thread; an exception from any UI listener is
     * logged and skips the remaining UI listeners for that tick.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                synchronized (uiListeners) {
                    for (TickListener l : uiListeners) {
                        l.onTick();
                    }
                }
            } catch (Exception e) {
                LogUtil.error("VoipTimer", "handleMessage mUICallback ignore error: ", e.getMessage());
            }
        }
    };
    private HandlerThread timerThread;

    private List<TickListener> uiListeners = new ArrayList<>();
    private List<TickListener> bgListeners = new ArrayList<>();

    public interface TickListener {
        void onTick();
    }

    /**
     * Checks the UI list first, then the background list, holding only one lock at a time.
     */
    public boolean isRegistered(TickListener listener) {
        synchronized (uiListeners) {
            if (uiListeners.contains(listener)) {
                return true;
            }
        }
        synchronized (bgListeners) {
            return bgListeners.contains(listener);
        }
    }

    /**
     * The same listener may be added twice and then ticks twice per tick; removeListener takes out
     * one occurrence per list.
     */
    public void addListener(TickListener listener, boolean isOnUIThread) {
        if (listener == null) {
            return;
        }
        if (isOnUIThread) {
            synchronized (uiListeners) {
                uiListeners.add(listener);
            }
        } else {
            synchronized (bgListeners) {
                bgListeners.add(listener);
            }
        }

        if (listener != null) {
            start();
        }
    }

    public void removeListener(TickListener listener) {
        synchronized (uiListeners) {
            uiListeners.remove(listener);
        }

        synchronized (bgListeners) {
            bgListeners.remove(listener);
        }
    }

    /**
     * Later calls do nothing once the thread exists; the first tick fires about one second after
     * its looper is ready.
     */
    public void start() {
        if (timerThread == null) {
            timerThread = new HandlerThread("" +
                    ":voip_timer") {
                @Override
                protected void onLooperPrepared() {
                    super.onLooperPrepared();
                    tickHandler = new Handler(getLooper()) {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // Posted before the background listeners run, so their work does not
                            // delay the UI tick.
                            uiHandler.sendEmptyMessage(1000);
                            synchronized (bgListeners) {
                                for (TickListener l : bgListeners) {
                                    l.onTick();
                                }
                            }
                            // The delay counts from the end of this tick's work, so ticks drift
                            // later by the listeners' running time.
                            tickHandler.sendEmptyMessageDelayed(1000, 1000);
                        }
                    };
                    tickHandler.sendEmptyMessageDelayed(1000, 1000);

                }
            };
            timerThread.start();
        }
    }

    /**
     * Leaves the timer thread ticking with no listeners.
     */
    public void clear() {
        synchronized (uiListeners) {
            uiListeners.clear();
        }

        synchronized (bgListeners) {
            bgListeners.clear();
        }
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Ticks once a second on the main thread while anyone listens: the call's state text and its
 * notification follow the call's time with it.
 */
public class ListenerRegistry {
    public static final long TICK_MILLIS = 1000;

    public interface TickListener {
        void onTick();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TickListener> listeners = new ArrayList<>();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            for (TickListener listener : new ArrayList<>(listeners)) {
                listener.onTick();
            }
            if (!listeners.isEmpty()) {
                handler.postDelayed(this, TICK_MILLIS);
            }
        }
    };

    /**
     * Adds the listener once; with tickNow it gets a tick at once instead of at the next second.
     */
    public void addListener(TickListener listener, boolean tickNow) {
        if (listeners.contains(listener)) {
            return;
        }
        boolean wasIdle = listeners.isEmpty();
        listeners.add(listener);
        if (tickNow) {
            listener.onTick();
        }
        if (wasIdle) {
            handler.postDelayed(tick, TICK_MILLIS);
        }
    }

    public boolean isRegistered(TickListener listener) {
        return listeners.contains(listener);
    }

    public void removeListener(TickListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            handler.removeCallbacks(tick);
        }
    }

    public void clear() {
        listeners.clear();
        handler.removeCallbacks(tick);
    }
}

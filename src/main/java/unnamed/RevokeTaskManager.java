package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Refreshes the message list when a revoked message's re-edit window ends, so its "re-edit" link
 * goes away. One pending refresh a message: scheduling again replaces the earlier one.
 */
public class RevokeTaskManager {
    private static RevokeTaskManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Long, Runnable> pending = new HashMap<>();

    public static synchronized RevokeTaskManager getInstance() {
        if (instance == null) {
            instance = new RevokeTaskManager();
        }
        return instance;
    }

    public synchronized void scheduleRevokeRefresh(final long messageLocalId, long delayMillis) {
        Runnable old = pending.remove(messageLocalId);
        if (old != null) {
            handler.removeCallbacks(old);
        }
        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                synchronized (RevokeTaskManager.this) {
                    pending.remove(messageLocalId);
                }
                // 116: a message of the list changed, so the rows are drawn again.
                AppUtils.getInstance().publish("topic_message_list_update", 116, 0, 0, null);
            }
        };
        pending.put(messageLocalId, refresh);
        handler.postDelayed(refresh, Math.max(0L, delayMillis));
    }
}

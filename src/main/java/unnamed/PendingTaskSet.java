package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Keys of tasks that are running, so that the same task is not started twice. */
public final class PendingTaskSet {

    private static final Set<String> KEYS = new HashSet<String>();

    private PendingTaskSet() {
    }

    public static synchronized boolean contains(String key) {
        return KEYS.contains(key);
    }

    public static synchronized void add(String key) {
        KEYS.add(key);
    }

    public static synchronized void remove(String key) {
        KEYS.remove(key);
    }
}

package unnamed;

import android.content.Intent;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The activity result callbacks of one activity, asked in the order they were added until one
 * takes the result.
 */
public class ActivityObserverList {

    private final CopyOnWriteArrayList<ActivityCallbacks> callbacks = new CopyOnWriteArrayList<ActivityCallbacks>();

    public void addActivityCallbacks(ActivityCallbacks callback) {
        if (callback != null) {
            callbacks.addIfAbsent(callback);
        }
    }

    public void removeActivityCallbacks(ActivityCallbacks callback) {
        callbacks.remove(callback);
    }

    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (ActivityCallbacks callback : callbacks) {
            if (callback.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }
}

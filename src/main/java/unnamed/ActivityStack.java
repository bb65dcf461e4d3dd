/*
 * A singleton front for ActivityTracker that holds no state of its own. Each method fetches
 * ActivityTracker.getInstance() at call time and forwards to it. getActivities and
 * getAllActivities both return the tracker's getAllActivities list, and finishAll maps to
 * clearAllActivities.
 */
package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 当前打开的页面栈，由 ActivityTracker 按生命周期记录。
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();

    public static ActivityStack getInstance() {
        return instance;
    }

    private ActivityTracker tracker() {
        return ActivityTracker.getInstance();
    }

    public Activity getTopActivity() {
        return tracker().getTopActivity();
    }

    public <T extends Activity> T getActivityByClass(Class<?> activityClass) {
        return tracker().getActivityByClass(activityClass);
    }

    public boolean hasActivityOfClass(Class<?> activityClass) {
        return tracker().hasActivityOfClass(activityClass);
    }

    public List<WeakReference<Activity>> getAllActivities() {
        return tracker().getAllActivities();
    }

    public List<WeakReference<Activity>> getActivities() {
        return tracker().getAllActivities();
    }

    /**
     * bottomActivity is passed through unchanged; the tracker decides what is cleared above it.
     */
    public void clearTopActivity(Activity bottomActivity) {
        tracker().clearTopActivity(bottomActivity);
    }

    public void finishAll() {
        tracker().clearAllActivities();
    }
}

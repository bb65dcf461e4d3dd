/*
 * Sends every activity lifecycle event to a per-activity callback chosen when that activity is
 * created. The choice depends on the activity's type and its swipe support. The
 * activity-to-callback mapping stays in callbackMap until onActivityDestroyed has been forwarded.
 * Events for activities not seen at creation go to a shared proxy instead.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tencent.mm.ui.MMFragmentActivity;
import com.tencent.mm.ui.base.ActivityUtil;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

public class SwipeLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Activities are held strongly, and their entries are removed only in onActivityDestroyed.
     */
    private final LinkedHashMap<Activity, Application.ActivityLifecycleCallbacks> callbackMap = new LinkedHashMap<>();
    private SwipeProxy dummyProxy = new SwipeProxy("dummy", true);
    private SwipeProxy defaultProxy = new SwipeProxy("not_proxy", false);

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Application.ActivityLifecycleCallbacks callback = createCallbacks(activity);
        callbackMap.put(activity, callback);
        callback.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        getCallbacksFor(activity).onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        getCallbacksFor(activity).onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        getCallbacksFor(activity).onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        getCallbacksFor(activity).onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        getCallbacksFor(activity).onActivitySaveInstanceState(activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        getCallbacksFor(activity).onActivityDestroyed(activity);
        // The entry is removed after forwarding so that the callback still receives the destroy
        // event.
        callbackMap.remove(activity);
    }

    private Application.ActivityLifecycleCallbacks getCallbacksFor(Activity activity) {
        return resolveCallbacks(activity, dummyProxy);
    }

    /**
     * An unknown activity gets defaultProxy if it is an MMFragmentActivity; otherwise it gets
     * defaultVal, which is dummyProxy when called from getCallbacksFor.
     */
    private Application.ActivityLifecycleCallbacks resolveCallbacks(Activity activity, Application.ActivityLifecycleCallbacks defaultVal) {
        Application.ActivityLifecycleCallbacks cb = callbackMap.get(activity);
        return cb == null ? (activity instanceof MMFragmentActivity ? defaultProxy : defaultVal) : cb;
    }

    /**
     * An existing entry is reused. Otherwise an MMFragmentActivity gets the shared defaultProxy,
     * an activity without swipe support gets a BasicSwipeCallback, and a FragmentActivity with
     * attribute bit 0x20 gets a FragmentAwareSwipeCallback. All others get an
     * ActivitySwipeCallback.
     */
    private Application.ActivityLifecycleCallbacks createCallbacks(Activity activity) {
        Application.ActivityLifecycleCallbacks callback = callbackMap.get(activity);
        if (callback != null) {
            return callback;
        }
        if (activity instanceof MMFragmentActivity) {
            callback = defaultProxy;
        } else if (!isSwipeSupported(activity)) {
            callback = new BasicSwipeCallback(new WeakReference<Activity>(activity));
        } else {
            if (activity instanceof FragmentActivity && hasFragmentFlag(activity)) {
                callback = new FragmentAwareSwipeCallback(new WeakReference<Activity>(activity));
            } else {
                callback = new ActivitySwipeCallback(new WeakReference<Activity>(activity));
            }
        }
        return callback;
    }

    private boolean hasFragmentFlag(Activity activity) {
        return (ActivityUtil.getAttrs(activity.getClass()) & 0x20) != 0;
    }

    /**
     * A SwipeBackCapable activity must both report support and pass the class check; any other
     * activity only needs the class check.
     */
    private boolean isSwipeSupported(Activity activity) {
        if (activity instanceof SwipeBackCapable) {
            return ((SwipeBackCapable) CastUtil.cast(activity)).isSwipeBackSupported() && ActivityUtil.isThisActivityHasSwipe(activity.getClass());
        }
        return ActivityUtil.isThisActivityHasSwipe(activity.getClass());
    }
}

/*
 * Moves an activity's content view in step with a swipe-back gesture made on the activity above
 * it. It is an application-wide lifecycle listener, so it ignores events for any activity except
 * the one in its weak reference. On pause it pushes itself onto SwipeBackHelper's callback stack,
 * unless the activity is finishing. On resume it pops itself and resets the content to its resting
 * position. onSwipe and onSettle move the android.R.id.content view, which getContentView looks up
 * lazily and caches weakly.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.ui.tools.MMAnimatorHelper;
import com.tencent.mm.ui.widget.SwipeBackHelper;

import java.lang.ref.WeakReference;

public class BasicSwipeCallback implements Application.ActivityLifecycleCallbacks, SwipeBackHelper.ISwipeBackCallback {
    private final WeakReference<Activity> activityRef;
    private WeakReference<View> contentViewRef;

    public BasicSwipeCallback(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    /**
     * Application lifecycle callbacks fire for every activity, so each handler uses this check to
     * skip events for other activities. A cleared reference also counts as not current.
     */
    protected boolean isNotCurrentActivity(Activity activity) {
        Activity current = getActivity();
        return current == null || current != activity;
    }

    protected <T extends Activity> T getActivity() {
        T activity = null;
        try {
            activity = (T) activityRef.get();
        } catch (ClassCastException e) {}

        return activity;
    }

    /**
     * Looks up android.R.id.content again only when the cached weak reference is empty or has been
     * cleared. Returns null once the activity itself is gone.
     */
    protected View getContentView() {
        View cachedView = contentViewRef != null ? contentViewRef.get() : null;
        if (cachedView != null) {
            return cachedView;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }

        View contentView = activity.findViewById(android.R.id.content);
        contentViewRef = new WeakReference<>(contentView);
        return contentView;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isNotCurrentActivity(activity)) {
            return;
        }
        SwipeBackHelper.popCallback(this);
        onSwipe(1);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (isNotCurrentActivity(activity)) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        SwipeBackHelper.pushCallback(this);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }


    @Override
    public void onSwipe(float feta) {
        View v = getContentView();
        if (v == null) {
            return;
        }
        // A progress of 1 or more puts the view back at 0. Below that, the view sits left by a
        // quarter of its width scaled by the remaining progress: width 1080 and feta 0.5 give 270
        // * 0.5 * -1 = -135. The quarter uses integer division, so width 1081 also gives 270.
        if (Float.compare(1.0f, feta) <= 0) {
            MMAnimatorHelper.transTo(v, 0, 0);
        } else {
            MMAnimatorHelper.transTo(v, (float) (v.getWidth() / 4) * (1 - feta) * -1, 0);
        }
    }

    @Override
    public void onSettle(boolean settle, int direction) {
        View v = getContentView();
        if (v == null) {
            return;
        }
        // When settled, the view animates back to 0; otherwise it animates to -width/4, so width
        // 1081 gives -270. A positive direction passes 100, and any other direction passes 200.
        if(settle){
            MMAnimatorHelper.animTran(v, direction > 0 ? 100 : 200, 0, 0, null);
        }else{
            MMAnimatorHelper.animTran(v, direction > 0 ? 100 : 200, v.getWidth() * -1 / 4, 0, null);
        }
    }

    @Override
    public boolean forceRemoveNoMatchOnPath() {
        return false;
    }

}

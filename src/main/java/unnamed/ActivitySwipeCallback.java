package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.ActionBarOverlayLayout;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mm.ui.widget.SwipeBackLayout;

import java.lang.ref.WeakReference;

/**
 * Swipe back for a whole activity: when the activity is created its content is put into a
 * SwipeBackLayout, and a completed swipe finishes the activity. Like BasicSwipeCallback it slides
 * the activity's content when a screen above it is swiped.
 */
public class ActivitySwipeCallback extends BasicSwipeCallback implements SwipeBackLayout.ISwipeGestureDelegate {

    public ActivitySwipeCallback(WeakReference<Activity> activityRef) {
        super(activityRef);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (isNotCurrentActivity(activity)) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        // AppCompat's overlay layout casts its content frame's LayoutParams to its own: wrap the
        // overlay layout then, with the action bar.
        if (content != null && content.getParent() instanceof ActionBarOverlayLayout) {
            content = (View) content.getParent();
        }
        if (content == null || !(content.getParent() instanceof ViewGroup) || content.getParent() instanceof SwipeBackLayout) {
            return;
        }
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeView(content);
        SwipeBackLayout layout = new SwipeBackLayout(activity);
        layout.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setContentView(content);
        layout.setSwipeGestureDelegate(this);
        parent.addView(layout, index, params);
        onSwipeLayoutAttached(layout);
    }

    /** The activity's content now stands in layout. */
    protected void onSwipeLayoutAttached(SwipeBackLayout layout) {
    }

    @Override
    public void onSwipeBack() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onDrag() {
    }

    @Override
    public void onCancel() {
    }
}

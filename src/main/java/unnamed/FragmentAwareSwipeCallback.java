/*
 * Extends per-activity swipe handling with one swipe handler per fragment. It registers recursive
 * fragment lifecycle callbacks, creates a FragmentSwipeCallback for each fragment the filter
 * accepts, keys it by hashCode and pushes it onto callbackStack. Views get wrapped and handlers
 * are dropped as fragment views come and go. Between resume and pause, swipe and settle events go
 * to that stack instead of the activity's content. When more than one handler is stacked, the
 * activity-level gesture is switched off. It also lazily creates a single foreground view on the
 * decor, which the fragment handlers share.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mm.ui.widget.SwipeBackForground;
import com.tencent.mm.ui.widget.SwipeBackHelper;
import com.tencent.mm.ui.widget.SwipeBackLayout;

import java.lang.ref.WeakReference;

public class FragmentAwareSwipeCallback extends ActivitySwipeCallback {
    public interface FragmentFilter {
        boolean accepts(Fragment fragment);
    }

    private WeakReference<SwipeBackLayout> layoutRef;
    private SwipeBackForground foreground;

    /**
     * This is the default filter; passing null to setFilter restores it.
     */
    private static FragmentFilter acceptAllFilter = new FragmentFilter() {
        @Override
        public boolean accepts(Fragment fragment) {
            return true;
        }
    };

    /**
     * Maps a fragment's hashCode to its handler. An entry lives from attach, or from a re-created
     * view, until that view is destroyed.
     */
    private final SparseArray<FragmentSwipeCallback> fragmentHandlers = new SparseArray<>();
    final CallbackStack callbackStack = new CallbackStack();

    private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {

        @Override
        public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {
            if (filter.accepts(f)) {
                FragmentSwipeCallback handler = createHandler(f);
                fragmentHandlers.put(f.hashCode(), handler);
                callbackStack.pushCallback(handler);
            }
        }

        @Override
        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
            if (filter.accepts(f)) {
                FragmentSwipeCallback handler = getHandler(f);
                if (handler == null) {
                    // The view is created again after its handler was removed with the old view.
                    handler = createHandler(f);
                    fragmentHandlers.put(f.hashCode(), handler);
                    callbackStack.pushCallback(handler);
                }
                // Once a handler exists, the fragment view is wrapped and the gesture switch is
                // recomputed, because the stack size may have changed.
                handler.onFragmentViewCreated(fm, f, v, savedInstanceState);
                updateGestureEnabled(hasStackedFragments());
            }
        }

        @Override
        public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
            if (filter.accepts(f)) {
                getHandler(f).onFragmentActivityCreated(fm, f, savedInstanceState);
            }
        }

        @Override
        public void onFragmentResumed(FragmentManager fm, Fragment f) {
            if (filter.accepts(f)){
                getHandler(f).onFragmentResumed(fm, f);
            }
        }

        @Override
        public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
            if (filter.accepts(f)) {
                getHandler(f).onFragmentViewDestroyed(fm, f);
                // The pop has to run before the map entry is removed, because getHandler(f) reads
                // that entry. Afterwards the stack may drop to one handler, which turns the
                // activity-level gesture back on.
                callbackStack.popCallback(getHandler(f));
                fragmentHandlers.remove(f.hashCode());
                updateGestureEnabled(hasStackedFragments());
            }
        }
    };

    // onActivityResumed 之后才把滑动事件分发给 Fragment 回调栈
    private boolean mResumed = false;
    private FragmentFilter filter = acceptAllFilter;
    private boolean forceMultiStack = false;

    public FragmentAwareSwipeCallback(WeakReference<Activity> activityRef) {
        super(activityRef);
    }

    public void setFilter(FragmentFilter filter) {
        if (filter == null) {
            this.filter = acceptAllFilter;
        } else {
            this.filter = filter;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        // The activity must be a FragmentActivity, since the cast throws otherwise.
        FragmentActivity fragmentActivity = (FragmentActivity) getActivity();
        if (fragmentActivity != null) {
            if (fragmentActivity instanceof SwipeHostActivity) {
                ((SwipeHostActivity) CastUtil.cast(fragmentActivity)).onSwipeCallbackCreated(this);
            }
            // Passing true registers the callbacks recursively, so child fragments are tracked as
            // well.
            fragmentActivity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragmentCallbacks, true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isNotCurrentActivity(activity)) {
            return;
        }

        // onSwipe(1) runs while mResumed is still false from the pause, so it resets the
        // activity's own content through super. The top fragment handler is then reset, and only
        // after that do swipes reach the fragment stack. The callback is pushed back so that
        // swipes on this resumed activity still reach it.
        SwipeBackHelper.popCallback(this);
        onSwipe(1);
        SwipeBackHelper.ISwipeBackCallback handler = callbackStack.peekCallback();
        if (handler != null) {
            handler.onSwipe(1);
        }
        mResumed = true;
        SwipeBackHelper.pushCallback(this);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (isNotCurrentActivity(activity)) {
            return;
        }
        // This is cleared before the finishing check, so events after a pause go to super even
        // when the activity is finishing.
        mResumed = false;
        if (activity.isFinishing()) {
            return;
        }
        // popCallback returns true while it still removes a copy, so the loop drains every copy
        // before exactly one is pushed. Exceptions from popping are ignored.
        try {
            SwipeBackHelper.popCallback(this);
            // 清除所有重复压栈的回调
            while (SwipeBackHelper.popCallback(this)) {
            }
        } catch (Exception ex) {
        }
        SwipeBackHelper.pushCallback(this);
    }


    private FragmentSwipeCallback createHandler(Fragment f) {
        return new FragmentSwipeCallback((FragmentActivity) getActivity(), f, this);
    }

    private FragmentSwipeCallback getHandler(Fragment f) {
        return fragmentHandlers.get(f.hashCode());
    }

    @Override
    protected void onSwipeLayoutAttached(SwipeBackLayout layout) {
        layoutRef = new WeakReference<>(layout);
        final Activity activity = getActivity();
        if (activity != null && activity instanceof SwipeBackCapable) {
            final SwipeBackCapable swipeBackCapable = (SwipeBackCapable) CastUtil.cast(activity);
            layout.setEnable(new SwipeBackLayout.SwipeBackEnabledCallback() {
                @Override
                public boolean isEnabled() {
                    // The single tracked fragment can veto the activity swipe only when nothing is
                    // stacked: one fragment reporting false disables it even if the activity
                    // reports true. Otherwise the activity's own answer is used.
                    if (!hasStackedFragments() && fragmentHandlers.size() == 1) {
                        FragmentSwipeCallback callback = fragmentHandlers.valueAt(0);
                        if (callback != null && callback.fragment != null) {
                            if (callback.fragment instanceof SwipeBackCapable) {
                                if (!((SwipeBackCapable) callback.fragment).isSwipeBackEnabled()) {
                                    return false;
                                }
                            }
                        }
                    }
                    return swipeBackCapable.isSwipeBackEnabled();
                }
            });
        }
    }

    protected void updateGestureEnabled(boolean hasStackedFragments) {
        SwipeBackLayout layout = layoutRef.get();
        if (layout == null) {
            return;
        }
        // With stacked handlers, the activity layout gives up the gesture to the fragment layouts,
        // whose enable callback requires stacked fragments.
        if (hasStackedFragments) {
            layout.setEnableGesture(false);
        } else {
            layout.setEnableGesture(true);
        }
    }

    boolean hasStackedFragments() {
        // For example, two attached fragments give a size of 2 and therefore true;
        // setForceMultiStack(true) gives true even with one fragment.
        return forceMultiStack || callbackStack.size() > 1;
    }

    public void setForceMultiStack(boolean multi) {
        forceMultiStack = multi;
    }

    @Override
    public void onSwipe(float feta) {
        if (mResumed) {
            callbackStack.notifySwipe(feta);
        } else {
            super.onSwipe(feta);
        }
    }

    @Override
    public void onSettle(boolean settle, int direction) {
        if (mResumed) {
            callbackStack.notifySettle(settle, direction);
        } else {
            super.onSettle(settle, direction);
        }
    }

    @Override
    public boolean forceRemoveNoMatchOnPath() {
        return false;
    }

    public final SwipeBackForground getForeground(Activity activity) {
        if (activity == null) {
            return null;
        }
        // The foreground is created and added to the decor once, then reused. Calling bringToFront
        // each time keeps it above views added since.
        if (foreground == null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            foreground = new SwipeBackForground(activity);
            try {
                Rect rect = new Rect();
                // The bottom inset is the navigation bar background's height. If that view is
                // absent, the lookup yields null, the exception is swallowed and the insets stay
                // unset.
                rect.bottom = decor.findViewById(android.R.id.navigationBarBackground).getHeight();
                foreground.setInsets(rect);
            } catch (Exception e) {
            }
            decor.addView(foreground, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        foreground.bringToFront();
        return foreground;
    }
}

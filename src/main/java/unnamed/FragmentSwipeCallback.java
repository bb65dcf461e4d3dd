/*
 * Handles swipe-back for a single fragment. When the fragment's view is created, it is moved into
 * a freshly inflated SwipeBackLayout, and this object becomes that layout's gesture delegate.
 * Swipe progress slides the fragment view horizontally. When a drag starts, the fragment below on
 * the back stack is told, and the host's shared foreground is attached to the layout. Swiping back
 * or cancelling clears the dragging flag and detaches the foreground. A completed swipe back also
 * calls the fragment's onBackClick.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.R;
import com.tencent.mm.ui.tools.MMAnimatorHelper;
import com.tencent.mm.ui.widget.SwipeBackForground;
import com.tencent.mm.ui.widget.SwipeBackHelper;
import com.tencent.mm.ui.widget.SwipeBackLayout;

import java.lang.ref.WeakReference;

public class FragmentSwipeCallback extends FragmentManager.FragmentLifecycleCallbacks implements SwipeStateListener, SwipeBackHelper.ISwipeBackCallback, SwipeBackLayout.ISwipeGestureDelegate {

    /**
     * This flag is true from onDrag until onSwipeBack or onCancel, and isDragging reports it.
     */
    protected boolean dragging = false;
    final Fragment fragment;
    private final WeakReference<FragmentActivity> activityRef;
    private final FragmentAwareSwipeCallback swipeHost;

    public FragmentSwipeCallback(FragmentActivity activity, Fragment fragment, FragmentAwareSwipeCallback swipeHost) {
        this.activityRef = new WeakReference<>(activity);
        this.fragment = fragment;
        this.swipeHost = swipeHost;
    }

    @Override
    public void onFragmentViewCreated(FragmentManager manager, final Fragment f, View v, Bundle savedInstanceState) {
        if (v == null) {
            return;
        }

        ViewGroup parent = (ViewGroup) v.getParent();
        // A view with no parent has nothing to reparent into, and a SwipeBackLayout parent means
        // the view is already wrapped. So each view is wrapped at most once.
        if (parent == null || parent instanceof SwipeBackLayout) {
            return;
        }

        SwipeBackLayout layout = wrapWithSwipeLayout(parent, v);
        FragmentUtil.setSwipeLayout(f, layout);
        if (f instanceof SwipeBackCapable) {
            final SwipeBackCapable swipeBackCapable = (SwipeBackCapable) CastUtil.cast(f);
            layout.setEnable(new SwipeBackLayout.SwipeBackEnabledCallback() {
                @Override
                public boolean isEnabled() {
                    // A fragment layout swipes only while the host has stacked fragments, which is
                    // the inverse of the activity layout's gesture switch, and only if the
                    // fragment allows it.
                    return swipeHost.hasStackedFragments() && swipeBackCapable.isSwipeBackEnabled();
                }
            });
        }
    }

    private SwipeBackLayout wrapWithSwipeLayout(ViewGroup parent, View v) {
        // The view is detached first, because a View can have only one parent. Inflating with
        // attachToRoot false picks up the parent's layout params without adding the wrapper. The
        // wrapper is added at the end, once the view is inside it.
        parent.removeView(v);
        SwipeBackLayout swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(v.getContext())
                .inflate(R.layout.swipeback_layout, parent, false);

        swipeBackLayout.init();
        swipeBackLayout.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        swipeBackLayout.setContentView(v);
        parent.addView(swipeBackLayout);
        swipeBackLayout.setSwipeGestureDelegate(this);
        return swipeBackLayout;
    }

    @Override
    public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
        super.onFragmentActivityCreated(fm, f, savedInstanceState);
        try {
            // Failures here are ignored, such as a fragment that no longer has an activity.
            WindowCallbackInjector.inject(f.getActivity().getWindow(), this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onFragmentResumed(FragmentManager manager, Fragment f) {
        super.onFragmentResumed(manager, f);
        // Puts the view back at its resting translation.
        onSwipe(1);
    }

    @Override
    public void onFragmentViewDestroyed(FragmentManager manager, Fragment f) {
        ViewGroup group = FragmentUtil.getContainerGroup(f);
        // Marks the wrapper made in onFragmentViewCreated as leaving its parent, then removes it.
        if (group != null && group instanceof SwipeBackLayout) {
            ((SwipeBackLayout) group).setWillRemoveFromParent(true);
            ViewUtil.removeFromParent(group);
        }
    }

    @Override
    public void onSwipe(float feta) {
        View v = getContentView();
        if (v != null) {
            // The threshold here is 0.9, not 1, so feta 0.95 already snaps the view to 0. Width
            // 1080 and feta 0.5 give -135.
            if (Float.compare(0.9f, feta) <= 0) {
                MMAnimatorHelper.transTo(v, 0, 0);
            } else {
                MMAnimatorHelper.transTo(v, (float) (v.getWidth() / 4) * (1 - feta) * -1, 0);
            }
        }
    }

    @Override
    public void onSettle(boolean settle, int direction) {
        View v = getContentView();
        if (v != null) {
            if(settle){
                // A settle with direction -1 snaps to 0 without animation and drops the
                // foreground. Any other settle animates back to 0, and an unsettled swipe animates
                // a quarter width to the left.
                if (direction == -1) {
                    MMAnimatorHelper.transTo(v, 0, 0);
                    detachForeground();
                } else {
                    MMAnimatorHelper.animTran(v, direction > 0 ? 100 : 200, 0, 0, null);
                }
            }else{
                MMAnimatorHelper.animTran(v, direction > 0 ? 100 : 200, v.getWidth() * -1 / 4, 0, null);
            }
        }
    }

    private View getContentView() {
        return fragment == null ? null : fragment.getView();
    }

    @Override
    public boolean forceRemoveNoMatchOnPath() {
        return false;
    }

    @Override
    public void onSwipeBack() {
        dragging = false;
        detachForeground();
        if (fragment instanceof BackClickListener) {
            ((BackClickListener) CastUtil.cast(fragment)).onBackClick();
        }
    }

    @Override
    public void onDrag() {
        dragging = true;
        // The fragment below on the back stack is notified before the foreground is attached.
        Fragment previous = getPreviousFragment();
        if (previous instanceof DragAware) {
            ((DragAware) CastUtil.cast(previous)).onTopFragmentDrag();
        }
        attachForeground();
    }

    private void attachForeground() {
        try {
            // This runs only when the status bar flag is on. It ties the host's shared foreground
            // to this fragment's SwipeBackLayout and keeps the foreground invisible. Any failure,
            // such as a missing view, leaves it unattached.
            if (!SwipeBackUtil.isStatBarEnabled()) {
                return;
            }

            Fragment f = this.fragment;
            SwipeBackLayout layout = (SwipeBackLayout) f.getView().getParent();
            FragmentActivity activity = f.getActivity();
            SwipeBackForground swipeBackForground = swipeHost.getForeground(activity);
            if (activity instanceof SwipeHostActivity) {
                ((SwipeHostActivity) CastUtil.cast(activity)).onSwipeForegroundAttach(swipeHost);
            }
            layout.setSwipeBackForground(swipeBackForground);
            swipeBackForground.setSwipeBackDecor(layout);
            swipeBackForground.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
        }
    }

    private void detachForeground() {
        try {
            if (!SwipeBackUtil.isStatBarEnabled()) {
                return;
            }
            Fragment f = this.fragment;

            // Undoes attachForeground: it unlinks the layout and the foreground, then hides the
            // foreground with GONE.
            SwipeBackLayout layout = (SwipeBackLayout) f.getView().getParent();
            SwipeBackForground swipeBackForground = swipeHost.getForeground(f.getActivity());
            layout.setSwipeBackForground(null);
            swipeBackForground.setSwipeBackDecor(null);
            swipeBackForground.setVisibility(View.GONE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCancel() {
        dragging = false;
        detachForeground();
    }

    private Fragment getPreviousFragment() {
        Fragment previous = null;
        try {
            FragmentManager fragmentManager = activityRef.get().getSupportFragmentManager();
            // Takes the second entry from the top of the back stack, so with 3 entries that is
            // index 1. With fewer than two entries the index is out of range and previous stays
            // null, as it does for any other failure.
            previous = FragmentUtil.getBackStackFragments(fragmentManager).get(fragmentManager.getBackStackEntryCount() - 2);
        } catch (IndexOutOfBoundsException e) {
        } catch (Exception e) {
        }
        return previous;
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }
}

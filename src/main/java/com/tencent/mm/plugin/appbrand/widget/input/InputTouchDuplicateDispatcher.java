/*
 * Forwards each touch event to the input container's duplicate dispatcher and reports whether the
 * container consumed it. On the first consumed move of a gesture, it walks up from the container
 * to the nearest AppBrandPullDownWebView, saves that view's pull-down setting, turns pull-down off
 * and asks it not to intercept. On up or cancel the saved setting is put back. Ancestor lookups go
 * through UpwardViewFinder instances, which cache the found view while it stays attached to a
 * window.
 */
package com.tencent.mm.plugin.appbrand.widget.input;

import android.support.v4.view.ViewCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.luggage.wxa.input_ext.R;
import com.tencent.mm.plugin.appbrand.page.AppBrandPullDownWebView;
import com.tencent.mm.plugin.appbrand.widget.base.AppMotionEventCompat;

/**
 * Duplicates touch events to {@link AppBrandInputContainer} and, while the container
 * handles a {@link android.view.MotionEvent#ACTION_MOVE}, temporarily disables the pull-down
 * of the enclosing {@link AppBrandPullDownWebView} until the gesture ends.
 */
public final class InputTouchDuplicateDispatcher {

    private static final String TAG = "MicroMsg.AppBrand.InputTouchDuplicateDispatcher";

    private final AppBrandInputContainer mContainerView;
    /**
     * Stays true from blocking pull-down until the next up or cancel, so later moves cannot
     * overwrite the saved setting with the false value set here.
     */
    private boolean mHasBlockPullDown = false;
    /**
     * Pull-down setting seen just before blocking, written back by resetTouchState.
     */
    private boolean mOriginPullDownEnabled = false;
    private boolean mEatWebViewTouchOnNextUnhandledTouchMove = false;

    public InputTouchDuplicateDispatcher(AppBrandInputContainer view) {
        mContainerView = view;
    }

    public boolean onDuplicateTouch(MotionEvent ev) {
        // A null event returns false without reaching the container or changing any state.
        return ev != null && onDuplicateTouchImpl(ev);
    }

    private boolean onDuplicateTouchImpl(MotionEvent ev) {
        boolean shouldIntercept = false;
        final boolean handled =
                mContainerView.duplicateDispatch.processTouchEvent(ev);

        AppMotionEventCompat.simpleLog(TAG, "[textscroll] handled | " + handled, ev);

        if (MotionEvent.ACTION_MOVE == ev.getActionMasked()) {

            // Only the first handled move blocks. If no pull-down ancestor is found, the flag
            // stays false and the lookup is retried on the next handled move.
            if (handled && !mHasBlockPullDown) {
                AppBrandPullDownWebView pullDownWebView =
                        mPullDownFinder.findViewBySource(mContainerView);
                if (pullDownWebView != null) {
                    mOriginPullDownEnabled = pullDownWebView.isPullDownEnabled();
                    pullDownWebView.setPullDownEnabled(false);
                    pullDownWebView.requestDisallowInterceptTouchEvent(true);
                    mHasBlockPullDown = true;

                }
            }

            if (handled) {
                mEatWebViewTouchOnNextUnhandledTouchMove = true;
            } else if (mEatWebViewTouchOnNextUnhandledTouchMove) {
                mEatWebViewTouchOnNextUnhandledTouchMove = false;
            }
        }

        // Down, up and cancel always return false even when the container handled them; other
        // actions such as move return the container's result. For example, a handled move returns
        // true, while a handled up restores pull-down and returns false.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                resetTouchState();
                // fall through: gesture end is never reported as intercepted
            case MotionEvent.ACTION_DOWN:
                break;

            default:
                shouldIntercept = handled;
                break;
        }
        return shouldIntercept;
    }

    private void resetTouchState() {
        // Nothing is restored for a gesture that never blocked, so pull-down is left as it was.
        if (mHasBlockPullDown) {
            AppBrandPullDownWebView pullDownWebView =
                    mPullDownFinder.findViewBySource(mContainerView);
            if (pullDownWebView != null) {
                // If the pull-down view can no longer be found, the saved setting is not applied,
                // but the block flag is still cleared.
                pullDownWebView.setPullDownEnabled(mOriginPullDownEnabled);
            }

            mHasBlockPullDown = false;
        }
    }

    private final UpwardViewFinder<ViewGroup, AppBrandInputContainer>
            mInputContainerFinder = new UpwardViewFinder<ViewGroup, AppBrandInputContainer>() {
        @Override
        boolean matchTargetParent(View view) {
            // Matches the ancestor with the page content id; the container is then looked up by id
            // below it.
            return view.getId() == R.id.app_brand_page_content;
        }

        @Override
        AppBrandInputContainer findViewInParent(View view) {
            return (AppBrandInputContainer) view.findViewById(R.id.app_brand_page_input_container);
        }
    };

    private final UpwardViewFinder<ViewGroup, AppBrandPullDownWebView>
            mPullDownFinder = new UpwardViewFinder<ViewGroup, AppBrandPullDownWebView>() {
        @Override
        boolean matchTargetParent(View view) {
            // The matched ancestor is itself the target, so findViewInParent only casts it.
            return view instanceof AppBrandPullDownWebView;
        }

        @Override
        AppBrandPullDownWebView findViewInParent(View view) {
            return (AppBrandPullDownWebView) view;
        }
    };

    abstract static class UpwardViewFinder<Source extends View, Target extends View> {

        /**
         * Cached result of the last successful walk. A failed search does not clear it.
         */
        private Target mTarget;


        private UpwardViewFinder() {
        }

        final Target findViewBySource(final Source source) {
            // The cached target is returned without another walk only while it is attached to a window.
            if (mTarget != null && ViewCompat.isAttachedToWindow(mTarget)) {
                return mTarget;
            }
            return searchTarget(source);
        }

        private Target searchTarget(final Source source) {
            // A detached source gives null at once, with no walk.
            if (source == null || !ViewCompat.isAttachedToWindow(source)) {
                return null;
            }

            // The walk ends at the first parent that is not a View, giving null if nothing
            // matched. The nearest matching ancestor wins and replaces the cache.
            for (ViewParent parent = source.getParent();
                 parent instanceof View;
                 parent = parent.getParent()) {

                if (matchTargetParent((View) parent)) {
                    mTarget = findViewInParent((View) parent);
                    return mTarget;
                }
            }

            return null;
        }

        // 向上遍历时识别 目标 父容器，由此开始进行之后的寻找
        abstract boolean matchTargetParent(View view);

        // 找到 目标父容器 之后，从此处开始寻找
        abstract Target findViewInParent(View view);
    }
}

package com.tencent.mm.ui.widget;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a screen's content so that a drag from the left edge slides it away. Past a third of the
 * width (or with a fling to the right) the content leaves and the delegate hears onSwipeBack;
 * otherwise it slides back and the delegate hears onCancel. While it moves, the screen below
 * follows through SwipeBackHelper.
 */
public class SwipeBackLayout extends FrameLayout {

    public interface SwipeBackEnabledCallback {
        boolean isEnabled();
    }

    public interface ISwipeGestureDelegate {
        void onSwipeBack();

        void onDrag();

        void onCancel();
    }

    private static final float SWIPE_BACK_FACTOR = 1f / 3;

    private ViewDragHelper dragHelper;
    private View contentView;
    private ISwipeGestureDelegate delegate;
    private SwipeBackEnabledCallback enabledCallback;
    private SwipeBackForground foreground;
    private boolean gestureEnabled = true;
    private boolean willRemoveFromParent = false;
    private boolean dragging = false;

    public SwipeBackLayout(Context context) {
        super(context);
        init();
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        if (dragHelper != null) {
            return;
        }
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == contentView && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                dragging = true;
                if (delegate != null) {
                    delegate.onDrag();
                }
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (getWidth() > 0) {
                    SwipeBackHelper.notifySwipe((float) left / getWidth());
                }
                if (foreground != null) {
                    foreground.invalidate();
                }
                if (left >= getWidth() && getWidth() > 0 && dragging) {
                    dragging = false;
                    if (delegate != null) {
                        delegate.onSwipeBack();
                    }
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                boolean back = xvel > 0 || releasedChild.getLeft() > getWidth() * SWIPE_BACK_FACTOR;
                SwipeBackHelper.notifySettle(back, back ? 1 : -1);
                dragHelper.settleCapturedViewAt(back ? getWidth() : 0, 0);
                if (!back) {
                    dragging = false;
                    if (delegate != null) {
                        delegate.onCancel();
                    }
                }
                invalidate();
            }
        });
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    public void setContentView(View view) {
        this.contentView = view;
    }

    public void setSwipeGestureDelegate(ISwipeGestureDelegate delegate) {
        this.delegate = delegate;
    }

    public void setEnable(SwipeBackEnabledCallback callback) {
        this.enabledCallback = callback;
    }

    public void setEnableGesture(boolean enabled) {
        this.gestureEnabled = enabled;
    }

    /** Set once the layout is on its way out of its parent: it then takes no more drags. */
    public void setWillRemoveFromParent(boolean willRemove) {
        this.willRemoveFromParent = willRemove;
    }

    public void setSwipeBackForground(SwipeBackForground foreground) {
        this.foreground = foreground;
    }

    private boolean canSwipe() {
        return contentView != null && gestureEnabled && !willRemoveFromParent
                && (enabledCallback == null || enabledCallback.isEnabled());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canSwipe()) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canSwipe()) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}

package com.tencent.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Stand-in for QMUI's pull-to-refresh layout (an SDK no registry serves): the content child is
 * dragged down when it can scroll up no further; let go past the refresh offset, the refresh view
 * runs and the listener's onRefresh is called until {@link #finishRefresh()}.
 */
public class QMUIPullRefreshLayout extends ViewGroup {

    /** The view that shows the pull and the refresh. */
    public interface a {
        /** Starts the refreshing animation. */
        void adR();

        void stop();

        /** The content is pulled by pullDistance; headerHeight is the view's size, finalOffset the refresh offset. */
        void L(int pullDistance, int headerHeight, int finalOffset);
    }

    /** Told of the pull and of the refresh. */
    public interface OnPullListener {
        default void onMoveTarget(int offset) {
            mJ(offset);
        }

        default void onMoveRefreshView(int offset) {
            mK(offset);
        }

        default void mJ(int offset) {
        }

        default void mK(int offset) {
        }

        void onRefresh();
    }

    /** The listener under its other name. */
    public interface c_2 extends OnPullListener {
    }

    private View refreshView;
    private View targetView;
    private OnPullListener listener;
    private final int touchSlop;
    private int refreshOffset;
    private int targetOffset;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float lastY;

    public QMUIPullRefreshLayout(Context context) {
        this(context, null);
    }

    public QMUIPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshOffset = (int) (64 * context.getResources().getDisplayMetrics().density);
        refreshView = adO();
        addView(refreshView);
    }

    /** Makes the refresh view; subclasses give their own. */
    protected View adO() {
        return new ProgressBar(getContext());
    }

    public void setOnPullListener(OnPullListener listener) {
        this.listener = listener;
    }

    /** Ends the refresh and moves the content back. */
    public void finishRefresh() {
        refreshing = false;
        if (refreshView instanceof a) {
            ((a) refreshView).stop();
        }
        moveTargetTo(0);
    }

    /** {@link #finishRefresh()} under its other name. */
    public void adS() {
        finishRefresh();
    }

    private View target() {
        if (targetView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != refreshView) {
                    targetView = getChildAt(i);
                    break;
                }
            }
        }
        return targetView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View target = target();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        measureChild(refreshView, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        View target = target();
        if (target != null) {
            int top = getPaddingTop() + targetOffset;
            target.layout(getPaddingLeft(), top, getPaddingLeft() + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        int w = refreshView.getMeasuredWidth();
        int h = refreshView.getMeasuredHeight();
        // Hidden above the top at rest, it follows the content down and stays centred in the gap.
        int top = Math.min(targetOffset - h, (refreshOffset - h) / 2);
        refreshView.layout((width - w) / 2, top, (width + w) / 2, top + h);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || target() == null || target().canScrollVertically(-1)) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The pull is damped to half the finger's travel.
                float dy = (ev.getY() - lastY) / 2;
                lastY = ev.getY();
                moveTargetTo(Math.max(0, (int) (targetOffset + dy)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (targetOffset >= refreshOffset) {
                    moveTargetTo(refreshOffset);
                    refreshing = true;
                    if (refreshView instanceof a) {
                        ((a) refreshView).adR();
                    }
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    moveTargetTo(0);
                }
                return true;
            default:
                return false;
        }
    }

    private void moveTargetTo(int offset) {
        targetOffset = offset;
        if (refreshView instanceof a) {
            ((a) refreshView).L(offset, refreshView.getMeasuredHeight(), refreshOffset);
        }
        if (listener != null) {
            listener.onMoveTarget(offset);
            listener.onMoveRefreshView(offset);
        }
        requestLayout();
    }
}

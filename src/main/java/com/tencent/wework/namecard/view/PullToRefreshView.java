/*
 * Hosts one content view plus an ImageView showing a refresh drawable, and lets a downward drag
 * slide the content down with growing resistance. Drags begin only when the content cannot scroll
 * up and no refresh is running. On release, if half of the finger's travel exceeds
 * totalDragDistance, the view enters the refreshing state: the return animation eases the content
 * toward totalDragDistance, starts the drawable and may call the listener. Otherwise the snap-back
 * animation runs. currentOffset is shared by touch handling, both animations and onLayout, so the
 * content keeps its pulled position across relayouts.
 */
package com.tencent.wework.namecard.view;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.ImageView;

import unnamed.AppUtils;
import unnamed.CircleRefreshDrawable;
import unnamed.MotionEventHelper;
import unnamed.RefreshDrawable;
import unnamed.ViewHelper;

public class PullToRefreshView extends ViewGroup {

    /**
     * Given in dp; the constructor converts it to pixels in totalDragDistance, which is both the
     * release threshold and the full-progress point.
     */
    private final static int DRAG_MAX_DISTANCE = 240;
    /**
     * Distance in dp that the snap-back animation passes to moveSpinner on every frame.
     */
    private final static float DRAG_BACK_DISTANCE = 145;


    /**
     * 动画持续时间
     */
    private final static int REFRESH_ANIM_DURATION = 700;

    public interface RefreshListener {
        void onRefresh();
    }

    private Context mContext;

    /**
     * 刷新View
     */
    private ImageView refreshView;
    /**
     * Receives both the progress values and the same vertical offsets as the content, through
     * moveTargetBy.
     */
    private RefreshDrawable refreshDrawable;
    private RefreshListener refreshListener;
    /**
     * 插值器
     */
    private Interpolator interpolator;
    /**
     * 滚动阈值
     */
    private int mTouchSlop;
    /**
     * 下拉头最大拖拽距离
     */
    private int totalDragDistance;
    /**
     * 刷新View的起始y坐标
     */
    private int refreshStartOffset;
    /**
     * dragPercent captured when an animation starts. It is the start value the return animation
     * interpolates from, and it scales the snap-back duration.
     */
    private float startDragPercent;
    /**
     * 当前下拉进度
     */
    private float dragPercent;
    /**
     * Top of the content in px after the last move. onLayout adds it to the content's top so a
     * relayout does not undo the pull.
     */
    private int currentOffset;

    /**
     * Found lazily by ensureTarget and stays null until a child other than refreshView exists;
     * most methods dereference it without a check.
     */
    private View mTarget;

    // 下面的属性在手势事件中使用
    private float mInitialMotionY;
    /**
     * -1 means no pointer is tracked; it is reset to -1 on up and cancel.
     */
    private int mActivePointerId;
    private boolean mIsBeingDragged;

    private boolean refreshing;

    // 缓存padding
    private int targetPaddingLeft;
    private int targetPaddingRight;
    private int targetPaddingTop;
    private int targetPaddingBottom;

    /**
     * True only when a refresh comes from a user release, so refreshes started through
     * setRefreshing(true) never reach the listener.
     */
    private boolean notifyListener;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        interpolator = new DecelerateInterpolator(2);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        totalDragDistance = AppUtils.dp2px(context, DRAG_MAX_DISTANCE);

        refreshView = new ImageView(mContext);
        // refreshing is still false at this point, so this call changes nothing.
        setRefreshing(false);
        refreshDrawable = new CircleRefreshDrawable(getContext(), this, null);
        refreshView.setImageDrawable(refreshDrawable);
        addView(refreshView);

        // ViewGroups skip their own drawing by default; this re-enables it.
        this.setWillNotDraw(false);
        ViewHelper.setNestedScrollingEnabled(this, true);
    }

    public void setRefreshViewPadding(int left, int top, int right, int bottom) {
        refreshView.setPadding(left, top, right, bottom);
    }

    public int getTotalDragDistance() {
        return totalDragDistance;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        ensureTarget();
        if (mTarget != null) {
            // Both children get the full inner size, so the refresh view covers exactly the area
            // the content starts in.
            final int widthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingRight() - getPaddingLeft(),
                    MeasureSpec.EXACTLY);
            final int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(),
                    MeasureSpec.EXACTLY);
            mTarget.measure(widthSpec, heightSpec);
            refreshView.measure(widthSpec, heightSpec);
        }
    }

    private void ensureTarget() {
        // The loop does not stop at the first match, so with several extra children the last one
        // becomes the target. Padding is cached only once, because mTarget is non-null afterwards.
        if (mTarget == null && getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                final View child = getChildAt(i);
                if (child != refreshView) {
                    mTarget = child;
                    // 缓存padding
                    targetPaddingBottom = mTarget.getPaddingBottom();
                    targetPaddingLeft = mTarget.getPaddingLeft();
                    targetPaddingRight = mTarget.getPaddingRight();
                    targetPaddingTop = mTarget.getPaddingTop();
                }
            }
        }
    }

    /**
     * 手势事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The event stays with the child while it can still scroll up or a refresh is running.
        if (!isEnabled() || canChildScrollUp() || refreshing) {
            // 刷新状态不拦截事件
            return false;
        }

        final int action = MotionEventHelper.getActionMasked(ev);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = MotionEventHelper.getPointerId(ev, 0);
                mIsBeingDragged = false;
                final float initialMotionY = getPointerMotionY(ev, mActivePointerId);
                // -1 is the sentinel getPointerMotionY returns when the pointer id is not in the
                // event.
                if (initialMotionY == -1) {
                    return false;
                }
                mInitialMotionY = initialMotionY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mActivePointerId == -1) {
                    return false;
                }
                final float y = getPointerMotionY(ev, mActivePointerId);
                if (y == -1) {
                    return false;
                }
                final float yDiff = y - mInitialMotionY;
                // Only downward motion past the touch slop starts a drag. For example, with an 8
                // px slop, a move from y=100 to y=110 qualifies. Once this method returns true,
                // later events arrive at onTouchEvent.
                if (yDiff > mTouchSlop && !mIsBeingDragged) {
                    // 滑动方向向下，且超过阈值
                    mIsBeingDragged = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                mActivePointerId = -1;
                break;
        }

        return mIsBeingDragged;
    }

    private int pendingOffset = 0;

    /**
     * Turns a raw distance into a damped content position and applies it. If no target exists yet,
     * it retries on the main looper every 200 ms until one does.
     */
    public void moveSpinner(final float distance) {
        if (mTarget == null) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    moveSpinner(distance);
                }
            }, 200);
            return;
        }
        // Only half the distance counts. For example, with totalDragDistance = 600 px, a distance
        // of 1600 gives dis 800 and dragPercent 1.33.
        float dis = 0.5f * distance;
        dragPercent = dis / totalDragDistance;

        float boundedDragPercent = Math.min(1f, Math.abs(dragPercent));
        float extraOS = Math.abs(dis) - totalDragDistance;
        float slingshotDist = totalDragDistance;
        // Tension applies only beyond totalDragDistance and is capped at twice it. Continuing the
        // example, extraOS 200 gives 0.333, tensionPercent 0.153, extraMove 45.8, so targetPos is
        // 645. At the cap, extraMove is a quarter of the distance, which limits the position to
        // 750.
        float tensionSlingshotPercent = Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
        float tensionPercent = (float) (tensionSlingshotPercent / 4 - Math.pow((tensionSlingshotPercent / 4), 2)) * 2f;
        float extraMove = slingshotDist * tensionPercent / 2f;
        int targetPos = (int) ((slingshotDist * boundedDragPercent) + extraMove);

        // moveTargetBy shifts relative to the current top, so the absolute target position is
        // converted to a delta.
        pendingOffset = targetPos - currentOffset;

        refreshDrawable.setProgress(dragPercent, true);
        moveTargetBy(pendingOffset, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean flag;
        // Without an active drag, the gesture gets default handling.
        if (!mIsBeingDragged) {
            return super.onTouchEvent(ev);
        }

        final int action = MotionEventHelper.getActionMasked(ev);

        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                // The new pointer becomes the tracked one, but mInitialMotionY is kept, so later
                // positions are measured from the first pointer's start.
                mActivePointerId = MotionEventHelper.getPointerId(ev, MotionEventHelper.getActionIndex(ev));
                flag = true;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                flag = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mActivePointerId == -1) {
                    return false;
                }
                final int pointerIndex = MotionEventHelper.findPointerIndex(ev, mActivePointerId);
                final float y = MotionEventHelper.getY(ev, pointerIndex);
                final float dragYDis = y - mInitialMotionY;
                final float dragDis = 0.5f * dragYDis;
                mIsBeingDragged = false;
                // Release threshold: half the finger travel must exceed totalDragDistance. With
                // 600 px, the finger must travel more than 1200 px from the down position.
                if (dragDis > totalDragDistance) {
                    setRefreshingInternal(true, true /* notify */);
                } else {
                    refreshing = false;
                    startSnapBackAnimation();
                }
                mActivePointerId = -1;
                flag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final int pointerIndex1 = MotionEventHelper.findPointerIndex(ev, mActivePointerId);
                if (pointerIndex1 < 0) {
                    return false;
                }

                final float pos = MotionEventHelper.getY(ev, pointerIndex1);
                // A fixed 400 is added before halving, so for the same travel this position runs
                // 200 px of dis ahead of the value the release test uses.
                final float realDis = pos - mInitialMotionY + 400;
                final float dis = 0.5f * realDis;
                dragPercent = dis / totalDragDistance;
                // Moving above the adjusted start ignores the event and leaves the content where
                // it is.
                if (dragPercent < 0) {
                    return false;
                }

                // Same damping curve as moveSpinner.
                float boundedDragPercent = Math.min(1f, Math.abs(dragPercent));
                float extraOS = Math.abs(dis) - totalDragDistance;
                float slingshotDist = totalDragDistance;
                float tensionSlingshotPercent = Math.max(0, Math.min(extraOS, slingshotDist * 2) / slingshotDist);
                float tensionPercent = (float) (tensionSlingshotPercent / 4 - Math.pow((tensionSlingshotPercent / 4), 2)) * 2f;
                float extraMove = slingshotDist * tensionPercent / 2f;
                int targetPos = (int) ((slingshotDist * boundedDragPercent) + extraMove);

                refreshDrawable.setProgress(dragPercent, true);
                moveTargetBy(targetPos - currentOffset, true);
                flag = true;
                break;
            default:
                flag = true;
        }
        return flag;
    }

    /**
     * Duration scales with the progress at release; for example, dragPercent 0.5 gives 350 ms, and
     * abs keeps negative progress valid. Every frame runs animatePullDistance, and the end
     * listener then stops the drawable.
     */
    private void startSnapBackAnimation() {
        refreshStartOffset = currentOffset;
        startDragPercent = dragPercent;
        long duration = Math.abs((long) (REFRESH_ANIM_DURATION * startDragPercent));
        dragAnimation.reset();
        dragAnimation.setDuration(duration);
        dragAnimation.setInterpolator(interpolator);
        dragAnimation.setAnimationListener(animationEndListener);
        refreshView.clearAnimation();
        refreshView.startAnimation(dragAnimation);
    }

    /**
     * Eases the content toward totalDragDistance over 700 ms. It starts the drawable and
     * optionally notifies the listener when refreshing; otherwise it stops the drawable and snaps
     * back.
     */
    private void finishRefreshAnimation() {
        refreshStartOffset = currentOffset;
        startDragPercent = dragPercent;
        returnAnimation.reset();
        returnAnimation.setDuration(REFRESH_ANIM_DURATION);
        returnAnimation.setInterpolator(interpolator);
        refreshView.clearAnimation();
        refreshView.startAnimation(returnAnimation);

        if (refreshing) {
            refreshDrawable.start();
            if (notifyListener && refreshListener != null) {
                refreshListener.onRefresh();
            }
        } else {
            refreshDrawable.stop();
            startSnapBackAnimation();
        }
        // Read before any animation frame runs, so it still holds the position at the moment the
        // refresh started.
        currentOffset = mTarget.getTop();
        // Left, top and right padding come from the cached values, but the bottom padding becomes
        // totalDragDistance.
        mTarget.setPadding(targetPaddingLeft, targetPaddingTop, targetPaddingRight, totalDragDistance);
    }

    /**
     * 动画监听器
     */
    private Animation.AnimationListener animationEndListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        // Attached only by startSnapBackAnimation. At the end it stops the drawable and re-syncs
        // currentOffset with the real top.
        @Override
        public void onAnimationEnd(Animation animation) {
            refreshDrawable.stop();
            currentOffset = mTarget.getTop();
        }
    };

    /**
     * 拖拽回弹动画
     */
    private final Animation dragAnimation = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            animatePullDistance(interpolatedTime);
        }
    };

    /**
     * 刷新回弹动画
     */
    private final Animation returnAnimation = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            int targetTop = totalDragDistance;
            // Linear from the start offset to totalDragDistance. For example, a start of 645 with
            // a total of 600 gives 622 at t=0.5, and the offset is the delta from the actual
            // current top.
            int endTarget = refreshStartOffset + (int) ((targetTop - refreshStartOffset) * interpolatedTime);
            int offset = endTarget - mTarget.getTop();

            // Progress moves from startDragPercent to exactly 1; from 1.33 it is 1.17 at t=0.5.
            dragPercent = startDragPercent - (startDragPercent - 1) * interpolatedTime;
            refreshDrawable.setProgress(dragPercent, false);
            moveTargetBy(offset, false);
        }
    };

    /**
     * interpolatedTime is ignored. Every frame passes the same distance, and half of it stays
     * below totalDragDistance, so no tension is added and the content converges on one fixed
     * position.
     */
    private void animatePullDistance(float interpolatedTime) {
        moveSpinner(AppUtils.dip2px(DRAG_BACK_DISTANCE));
    }

    /**
     * When the tracked pointer lifts, tracking switches to pointer index 1 if index 0 lifted, and
     * to index 0 otherwise.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = MotionEventHelper.getActionIndex(ev);

        final int pointerId = MotionEventHelper.getPointerId(ev, pointerIndex);
        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mActivePointerId = MotionEventHelper.getPointerId(ev, newPointerIndex);
        }
    }

    private float getPointerMotionY(MotionEvent ev, int activePointerId) {
        final int pointerIndex = MotionEventHelper.findPointerIndex(ev, activePointerId);
        if (pointerIndex < 0) {
            return -1;
        }
        return MotionEventHelper.getY(ev, pointerIndex);
    }

    /**
     * Shifts the content and the drawable by the same delta, then reads currentOffset back from
     * the real top rather than summing deltas.
     */
    private void moveTargetBy(int offset, boolean requestLayoutIfNeeded) {
        mTarget.offsetTopAndBottom(offset);
        refreshDrawable.offsetTopAndBottom(offset);
        currentOffset = mTarget.getTop();
        // From Honeycomb on, offsetTopAndBottom redraws by itself; older versions need an explicit
        // invalidate.
        if (requestLayoutIfNeeded && Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            // We only need to do this if we're in the pre-honeycomb world
            invalidate();
        }
    }

    /**
     * Return whether the target can still scroll up.
     *
     * @return Whether the target can still scroll up.
     */
    private boolean canChildScrollUp() {
        final boolean canScroll;
        // Before ICS, a list counts as scrolled when its first visible position is past 0 or its
        // first child sits above the top padding. Other views count as scrolled when scrollY > 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (mTarget instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) mTarget;
                canScroll = absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                canScroll = mTarget.getScrollY() > 0;
            }
        } else {
            canScroll = ViewHelper.canScrollVertically(mTarget, -1);
        }
        return canScroll;
    }

    @Override
    protected void onLayout(boolean b, int left, int top, int right, int bottom) {
        ensureTarget();

        if (mTarget == null) return;
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        final int childLeft = getPaddingLeft();
        final int childTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();
        mTarget.layout(childLeft, childTop + currentOffset, childLeft + width - paddingRight,
                childTop + height - paddingBottom + currentOffset);
        refreshView.layout(childLeft, childTop, childLeft + width - paddingRight, childTop + height - paddingBottom);
    }

    /**
     * Classes that wish to be notified when the swipe gesture correctly
     * triggers refresh should implement this interface.
     */
    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * The public path never notifies the listener; only a user release passes notify=true.
     */
    public void setRefreshing(boolean refreshing) {
        if (this.refreshing != refreshing) {
            setRefreshingInternal(refreshing, false);
        }
    }

    /**
     * Does nothing if the state is unchanged. Entering refresh forces progress to 1 before the
     * return animation; leaving it snaps back.
     */
    private void setRefreshingInternal(boolean refreshing, boolean notify) {
        if (this.refreshing != refreshing) {
            notifyListener = notify;
            ensureTarget();
            this.refreshing = refreshing;
            if (this.refreshing) {
                refreshDrawable.setProgress(1f, true);
                finishRefreshAnimation();
            } else {
                startSnapBackAnimation();
            }
        }
    }
}

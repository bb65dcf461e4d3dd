/*
 * A sideways-dragged row of children that shows one child at a time and can be pulled further
 * right to reveal a strip of operation buttons. Gestures arrive through the HorizontalScrollItem
 * callbacks in order: onTouchDown, repeated onScroll steps, an optional onFling, then onTouchUp.
 * Touch-down fixes the scroll bounds from the width and current status. Each scroll step is
 * clamped and checked against a fold threshold. Touch-up slides the view open, springs it back, or
 * snaps it to a screen, using the Scroller (advanced in computeScroll) or an ObjectAnimator
 * driving setPosition. screenStatus and mCurScreen are reported to the page-change listener.
 */
package com.tencent.wework.common.views;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Scroller;

import com.zhengwu.wuhan.R;

import unnamed.AppUtils;
import unnamed.HorizontalScrollItem;
import unnamed.LogUtil;

public class HScrollView extends ViewGroup implements HorizontalScrollItem {
    /**
     * Scroll position captured at release; setPosition adds the animator's value to it, so the
     * slide starts where the finger let go.
     */
    int scrollOrigin;
    protected Context mContext;
    private Scroller mScroller;
    /**
     * Index of the child whose left edge is the resting scroll position; starting at 1 makes
     * onMeasure scroll one full width in, showing the second child.
     */
    private int mCurScreen = 1;
    /**
     * Milliseconds of Scroller animation per pixel moved: a 150 px snap with factor 2.0 lasts 300
     * ms.
     */
    private float scrollTimeFactor = 2.0f;
    /**
     * onTouchUp steps back one screen when the release velocity exceeds this and the current
     * screen is above 1.
     */
    private int snapVelocity = 400;
    /**
     * onFling reports an un-toggle only above this velocity, and only after the fold threshold was
     * crossed.
     */
    private int flingVelocity = 6000;

    /**
     * 最大宽度
     */

    private int mMaxX = 0;
    /**
     * 默认最小宽度
     */
    private int minX = 0;

    /**
     * Width cached by updateScrollBounds at touch-down; clamps and touch-up targets use this
     * cached value, not a fresh getWidth().
     */
    protected int screenWidth = 0;  // 屏幕宽度

    /**
     * Scroll positions from minX up to, but not including, this value count as entering the fold
     * zone.
     */
    protected int foldThreshold = 0;
    /**
     * Set when a drag first enters the fold zone; cleared by a qualifying fling, by touch-up's
     * snap paths, or at the next touch-down.
     */
    protected boolean thresholdCrossed = false;

    /**
     * Release position at or beyond which a forward drag settles open instead of springing back.
     */
    protected int releaseThreshold = 0;

    /**
     * Multiplier on each drag step; every assignment in this class sets it to 1.0.
     */
    private float scrollScale = 1.0f;
    /**
     * Direction fixed on the first drag step: true when distanceX was positive, which raises
     * scrollX toward the right strip.
     */
    private boolean movingForward = false;
    /**
     * True once the gesture has moved the view, or when it started from a non-zero status; it
     * turns off the small-move filter and the direction choice in onScroll.
     */
    protected boolean scrollBegan = false;
    /**
     * While true, onScroll consumes steps without moving, and unfold uses the raw scrollX as its
     * distance.
     */
    protected boolean scrollLocked = false;

    /**
     * Set by updateScreenStatus to 1 past one width, 2 below minX, else 0; onTouchUp also sets 1
     * or 0 directly.
     */
    private int screenStatus = 0; //0 正常

    /**
     * When true the left bound equals the width, so the view cannot be dragged left of its rest
     * position.
     */
    private boolean fullWidthLayout = true;
    /**
     * When true, onScroll returns true at once and ignores the step.
     */
    private boolean horizontalScrollDisabled = false;

    public void setHorizontalScrollDisabled(boolean horizontalScrollDisabled) {
        this.horizontalScrollDisabled = horizontalScrollDisabled;
    }

    /**
     * Read from resources at class load; the extra travel past the width that a drag may reach.
     */
    private static final int rightBoxWidth = AppUtils.getDimensionPixelSize2(R.dimen.h_list_right_box_width);
    /**
     * Static, so one value is shared by every instance; setRightOperationCount rewrites it for all
     * of them.
     */
    private static int operationBtnWidth = AppUtils.getDimensionPixelSize2(R.dimen.list_view_item_operation_btn_width);
    /**
     * Computed when the class loads, so AppUtils.appContext must be set by then. sDensity's
     * initializer runs after this one and resets the cached density to 0, so the next dip2px()
     * reads it again.
     */
    private static final int foldDistance = dip2px(162.0f);
    private static float sDensity = 0.0f;

    private HorizontalScrollItem.ToggleListener toggleListener;
    private HorizontalScrollItem.PageChangeListener pageChangeListener;

    /**
     * Converts dp to pixels with the cached density, adding 0.5 before the cast: 162 dp at density
     * 2.0 gives 324, while -3 dp gives (int)(-5.5) = -5 because the cast truncates toward zero.
     */
    public static int dip2px(float dpValue) {
        if (sDensity == 0) {
            sDensity = AppUtils.appContext.getResources().getDisplayMetrics().density;
        }

        return (int) (dpValue * sDensity + 0.5f);
    }

    /**
     * Makes the button strip count button widths wide, at least one: 0 and 1 both give one width.
     * Bounds built from it change only at the next touch-down.
     */
    public void setRightOperationCount(int count) {
        count = Math.max(1, count);
        HScrollView.operationBtnWidth = count * AppUtils.getDimensionPixelSize2(R.dimen.list_view_item_operation_btn_width);
    }

    public void setScrollTimeFactor(float scrollTimeFactor) {
        this.scrollTimeFactor = scrollTimeFactor;
    }

    public int getCurrentScreen() {
        return this.mCurScreen;
    }

    /**
     * 设置多少速度以上的时候自动移动到某屏
     *
     * @param snapVelocity 速度
     */
    public void setSnapVelocity(int snapVelocity) {
        this.snapVelocity = snapVelocity;
    }

    public HScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The Scroller made here drives snapToScreen, the spring-back paths and computeScroll.
     */
    private void init(Context context) {
        mContext = context;
        mScroller = new Scroller(context);
    }

    /**
     * Places visible children edge to edge from x 0, each at its measured size with top 0; GONE
     * and null children take no space. A NullPointerException is logged and ends the loop for the
     * remaining children.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLeft = 0;
        try {
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View childView = getChildAt(i);
                if (null == childView) {
                    continue;
                } else if (childView.getVisibility() == View.GONE) {
                    continue;
                }

                final int childWidth = childView.getMeasuredWidth();
                childView.forceLayout();
                childView.layout(childLeft, 0, childLeft + childWidth, childView.getMeasuredHeight());

                childLeft += childWidth;
            }
        } catch (NullPointerException e) {
            LogUtil.w("HScrollView", " onLayout " + e.getMessage());
        }
    }

    /**
     * Width is the spec size; height is the tallest child plus vertical padding, applied only when
     * the height mode is not EXACTLY, otherwise super's measurement stands.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            int chileHeight = getChildAt(i).getMeasuredHeight();
            if (chileHeight > height) {
                height = chileHeight;
            }
        }

        height += getPaddingTop() + getPaddingBottom();

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            setMeasuredDimension(width, height);
        }

        // Every measure puts scrollX on the current screen's edge, e.g. width 1080 on screen 1
        // gives 1080, so a partial drag offset is reset here.
        scrollTo(mCurScreen * width, 0);
    }

    /**
     * Picks the nearest screen by rounding scrollX / width: width 1000 and scrollX 1400 give
     * (1400+500)/1000 = 1, scrollX 1600 gives 2.
     */
    private void snapByScrollX(int velocity) {
        final int width = getWidth();
        final int currentX = getScrollX();

        snapToScreen((currentX + width / 2) / width, velocity);
    }

    /**
     * Animates to a child's left edge. The index passes through clampScreenIndex, then into
     * 0..childCount-1, so with one child the target is 0. Duration is distance times
     * scrollTimeFactor, and the screen is recorded at once, before the Scroller moves.
     */
    private void snapToScreen(int whichScreen, int velocity) {
        whichScreen = Math.max(0, Math.min(clampScreenIndex(whichScreen), getChildCount() - 1));

        if (getScrollX() != whichScreen * getWidth()) {
            final int screenDistance = whichScreen * getWidth() - getScrollX();
            mScroller.startScroll(getScrollX(), 0, screenDistance, 0, (int) (Math.abs(screenDistance) *
                    this.scrollTimeFactor));
            invalidate();
            updateCurrentScreen(whichScreen);
        } else {
            updateCurrentScreen(whichScreen);
        }
    }

    /**
     * Jumps without animation, stopping any Scroller run first; it skips clampScreenIndex, so
     * screen 0 is reachable here.
     */
    public void setToScreen(int whichScreen) {
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        scrollTo(whichScreen * getWidth(), 0);
        updateCurrentScreen(whichScreen);
    }

    /**
     * Sends the screen index to onStateUpdated on every call. Only a real change stores it and
     * reclassifies screenStatus, which calls onStateUpdated again with the status, and then sends
     * onPageChanged(old, new).
     */
    private void updateCurrentScreen(int newScreen) {
        if (pageChangeListener != null) {
            pageChangeListener.onStateUpdated(this, newScreen);
        }

        if (mCurScreen != newScreen) {
            int oldScreen = mCurScreen;
            mCurScreen = newScreen;
            updateScreenStatus();
            if (pageChangeListener != null) {
                pageChangeListener.onPageChanged(oldScreen, newScreen);
            }
        }
    }

    private void setScreenStatus(int screenStatus) {
        this.screenStatus = screenStatus;

        LogUtil.d("HScrollView", "doTouchUp#   =  mCurrentStatus: ", screenStatus);

        if (this.pageChangeListener != null) {
            pageChangeListener.onStateUpdated(this, screenStatus);
        }
    }

    /**
     * Classifies scrollX after a screen change: width 1000 and minX 1000 give 1 at 1200, 0 at 1000
     * and 2 at 900; setScreenStatus then stores and reports it.
     */
    private void updateScreenStatus() {
        final int screenW = getWidth();
        final int currentX = getScrollX();
        if (currentX > screenW) {
            screenStatus = 1;
        } else if (currentX < minX) {
            screenStatus = 2;
        } else {
            screenStatus = 0;
        }

        LogUtil.d("HScrollView", "doTouchUp#   =  mCurrentStatus: ", screenStatus, " curScrollX:  ", currentX, "  screenX: ", screenW, "  mMinX: ", minX);

        setScreenStatus(screenStatus);
    }

    /**
     * Called while drawing; each frame moves to the Scroller's current offset and asks for another
     * frame until the run ends.
     */
    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    /**
     * Rebuilds drag bounds at touch-down. Only status 0 rebuilds all of them. Status 1 refreshes
     * width, mMaxX and releaseThreshold and marks a begun forward drag; status 2 marks a begun
     * backward drag and keeps old bounds. Width 1080, box 300 and buttons 200 give mMaxX 1380 and
     * releaseThreshold 1180.
     */
    protected void updateScrollBounds() {
        if (screenStatus == 0) {
            screenWidth = getWidth(); // 当前界面宽度
            mMaxX = screenWidth + rightBoxWidth;
            releaseThreshold = screenWidth + operationBtnWidth / 2;

            if (fullWidthLayout) {
                minX = screenWidth;
                // minX equals the width here, so [minX, foldThreshold) is empty and a drag never
                // enters the fold zone.
                foldThreshold = minX - 1;
            } else {
                minX = screenWidth - foldDistance;
                // With foldDistance 324 px and width 1080, minX is 756 and foldThreshold is 1080 -
                // 129 = 951.
                foldThreshold = screenWidth - foldDistance * 2 / 5;
            }
        } else if (screenStatus == 1) {
            scrollBegan = true;
            movingForward = true;
            screenWidth = getWidth(); // 当前界面宽度
            mMaxX = screenWidth + rightBoxWidth;
            releaseThreshold = screenWidth + operationBtnWidth / 2;
        } else {
            scrollBegan = true;
            movingForward = false;
        }
    }

    /**
     * Clears direction, begun and crossing flags, after which updateScrollBounds may set some back
     * from the current status; always returns false.
     */
    @Override
    public boolean onTouchDown(MotionEvent ev) {
        movingForward = false;
        scrollBegan = false;
        thresholdCrossed = false;
        updateScrollBounds();
        return false;
    }
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        LogUtil.d("HScrollView", "onScroll# distanceX: " + String.valueOf(distanceX) + ", scrollX: " + getScrollX());
        if (horizontalScrollDisabled) { // 禁止水平滑动
            return true;
        }
        // Before the drag begins, steps strictly between -3 dp and 0 or between 0 and 2 dp return
        // false, so slight jitter starts nothing; a step of exactly 0 passes.
        if (!scrollBegan && ((distanceX > (dip2px(-3.0f)) && distanceX < 0) || (distanceX < (dip2px(2.0f)) && distanceX > 0))) {
            LogUtil.d("HScrollView", "onScroll# branch 1");
            return false;
        }

        // At or beyond mMaxX a positive step is refused, at or below minX a negative one; refused
        // and locked steps still return true.
        if (!scrollLocked && ((getScrollX() < mMaxX || distanceX <= 0) &&
                (getScrollX() > minX || distanceX >= 0))) {
            if (!scrollBegan) {
                if (distanceX > 0) {
                    movingForward = true;
                    scrollScale = 1.0f;
                } else {
                    movingForward = false;
                    scrollScale = 1.0f;
                }
            }

            // The new target is scrollX plus the step, then clamped by direction and checked
            // against the fold zone.
            scrollWithThreshold((int) (getScrollX() + scrollScale * distanceX));
            scrollBegan = true;
            return true;
        } else {
            LogUtil.d("HScrollView", "onScroll# branch 2");
            return true;
        }
    }

    /**
     * Always returns false; its only effect is a fold reversal on a fast positive fling.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        LogUtil.d("HScrollView", "onFling# velocityX = " + String.valueOf(velocityX));
        if (thresholdCrossed && velocityX > flingVelocity) {
            thresholdCrossed = false;
            if (toggleListener != null) {
                toggleListener.onToggle(this, false);
            }
        }

        return false;
    }

    /**
     * Settles the view after a drag, in priority order: a fast release on screen 2 snaps to screen
     * 1; a release within [releaseThreshold, mMaxX] opens forward drags or returns backward ones
     * to the current screen; anything else springs back. Nothing happens unless the drag began.
     */
    @Override
    public boolean onTouchUp(MotionEvent ev, int velocityX) {
        final int currentX = getScrollX();
        LogUtil.d("HScrollView", "doTouchUp#   = " + String.valueOf(velocityX),
                "  mIsScrollBegan: ", scrollBegan,
                "  scrollX: ", currentX);

        if (scrollBegan) {
            scrollBegan = false;
            if ((velocityX > snapVelocity) && (mCurScreen > 1)) {
                LogUtil.d("HScrollView", "doTouchUp#   = snapToScreen");
                snapToScreen(mCurScreen - 1, velocityX);
            } else if ((currentX >= releaseThreshold) && (currentX <= mMaxX)) {
                scrollOrigin = getScrollX();
                if (movingForward) {
                    LogUtil.d("HScrollView", "mCurScreen + 1  scrollX: ", currentX);
                    // Target is screenWidth + operationBtnWidth: width 1080, buttons 200 and
                    // release at 1200 give delta 80; release at 1350 gives -70.
                    int delta = mMaxX - (rightBoxWidth - operationBtnWidth) - currentX;
                    if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        LogUtil.d("HScrollView", "4.0 delta: ", delta);
                        try {
                            // animates setPosition(int) by reflection
                            slideAnimator = ObjectAnimator.ofInt(this, "position", 0, delta);
                            // Fixed length, unlike the Scroller paths whose duration scales with
                            // distance.
                            slideAnimator.setDuration(1000);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                                Interpolator interpolator;

                                // A positive delta overshoots before settling; a pull-back only
                                // decelerates.
                                if (delta > 0) {
                                    interpolator = new OvershootInterpolator(3.5f);
                                } else {
                                    interpolator = new DecelerateInterpolator(3.5f);
                                }

                                slideAnimator.setInterpolator(interpolator);
                            }

                            slideAnimator.start();
                        } catch (Exception e) {
                            LogUtil.w("HScrollView", e);

                            mScroller.startScroll(currentX, 0, delta, 0, (int) (Math.abs(delta) * this.scrollTimeFactor));
                            invalidate();
                        }
                    } else {
                        LogUtil.d("HScrollView", "2.x delta: ", delta);
                        mScroller.startScroll(currentX, 0, delta, 0, (int) (Math.abs(delta) * this.scrollTimeFactor));
                        invalidate();
                    }
                    // Status becomes open at once, while the slide is still running, and the early
                    // return skips onToggleFinished.
                    setScreenStatus(1);
                    return false;
                } else {
                    LogUtil.d("HScrollView", "mCurScreen");
                    snapToScreen(mCurScreen, velocityX);
                }
            } else {
                if (movingForward) {
                    int delta = 0;
                    // Only a position past the width is pulled back; at or below it delta stays 0
                    // and the Scroller ends at once.
                    if (currentX > screenWidth) {
                        delta = screenWidth - currentX;
                        LogUtil.d("HScrollView", "doTouchUp#   = back scrollX: ", currentX);
                    }
                    mScroller.startScroll(currentX, 0, delta, 0, (int) (Math.abs(delta) * this.scrollTimeFactor));
                    invalidate();
                    setScreenStatus(0);
                    return false;
                } else {
                    // A backward release below the threshold settles on the nearest screen.
                    snapByScrollX(velocityX);
                }
            }

            // Reached only after the snap branches; tells the listener the toggle gesture has
            // ended.
            if (thresholdCrossed) {
                thresholdCrossed = false;
                if (toggleListener != null) {
                    toggleListener.onToggleFinished(this);
                }
            }
        }
        return false;
    }

    /**
     * Each animator frame passes a value from 0 toward delta, beyond it while overshooting, added
     * to scrollOrigin.
     */
    public void setPosition(int delta) {
        scrollTo(scrollOrigin + delta, 0);
    }

    /**
     * Limits a snap target to 1 or 2: values below 1 and above 2 both become 1, so 0 and 3 each
     * give 1.
     */
    protected int clampScreenIndex(int whichScreen) {
        if (whichScreen < 1) {
            whichScreen = 1;
        }

        if (whichScreen > 2) {
            whichScreen = 1;
        }

        return whichScreen;
    }

    /**
     * Bounds a drag target by direction: forward stays within [screenWidth, mMaxX], backward
     * within [minX, screenWidth]. With width 1080 and mMaxX 1380, a forward 1500 becomes 1380 and
     * 1000 becomes 1080.
     */
    protected int clampScrollX(int currentX) {
        final int scrollX = getScrollX();

        if (movingForward) {
            if (currentX > mMaxX) {
                currentX = mMaxX;
            } else if (currentX < screenWidth) {
                currentX = screenWidth;
            }
        } else {
            if (currentX > screenWidth) {
                currentX = screenWidth;
            } else if (currentX < minX) {
                currentX = minX;
            }
        }
        return currentX;
    }

    /**
     * Scrolls to the clamped position. The first entry into [minX, foldThreshold) sends
     * onToggle(true); once crossed, each step from foldThreshold up to screenWidth sends
     * onToggle(false) while the flag stays set.
     */
    protected void scrollWithThreshold(int currentX) {
        int clampedX = clampScrollX(currentX);
        if (!thresholdCrossed && clampedX >= minX && clampedX < foldThreshold) {
            thresholdCrossed = true;
            if (toggleListener != null) {
                toggleListener.onToggle(this, true);
            }
        } else if (thresholdCrossed && clampedX >= foldThreshold && clampedX <= screenWidth) {
            if (toggleListener != null) {
                toggleListener.onToggle(this, false);
            }
        } else {
            if (currentX > mMaxX) {
                clampedX = mMaxX;
            }
        }

        scrollTo(clampedX, 0);
    }

    /**
     * Kept so cancelAnim can stop a running slide.
     */
    private ObjectAnimator slideAnimator;

    /**
     * Stops the slide animator if one was started; any Throwable is logged.
     */
    public void cancelAnim() {
        if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            try {
                if (slideAnimator != null) {
                    slideAnimator.cancel();
                }
            } catch (Throwable e) {
                LogUtil.w("HScrollView", e);
            }
        }
    }

    /**
     * Returns a non-normal view to screen 1, resetting status to 0 first and cancelling any slide.
     * When unlocked, the distance is screenWidth minus scrollX in either direction, so a view
     * already at the width does not snap.
     */
    @Override
    public void unfold() {
        if (screenStatus != 0) {
            setScreenStatus(0);
            cancelAnim();
            int dis = getScrollX();
            if (movingForward) {
                if (!scrollLocked) {
                    dis = screenWidth - dis;
                }
            } else {
                if (!scrollLocked) {
                    dis = screenWidth - dis;
                }
            }
            LogUtil.d("HScrollView", "unFold# dis= " + String.valueOf(dis));
            if (dis != 0) {
                snapToScreen(1, snapVelocity);
            }
        }
    }

    public void setTroggleListener(HorizontalScrollItem.ToggleListener listener) {
        toggleListener = listener;
    }

    public void setPageChangeListener(HorizontalScrollItem.PageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * True only at status 0.
     */
    @Override
    public boolean isUnfolded() {
        return this.screenStatus == 0;
    }

    /**
     * Screen-space bounds of this view with the rightmost operationBtnWidth pixels cut off: at
     * screen x 0, width 1080 and buttons 200, the rect spans 0 to 880.
     */
    @Override
    public Rect getReturnInvalidArea() {
        int x = 0;
        int y = 0;
        Rect invalidAreaRect = null;
        int[] invalidAreaLocation = new int[2];

        getLocationOnScreen(invalidAreaLocation);
        x = invalidAreaLocation[0];
        y = invalidAreaLocation[1];

        invalidAreaRect = new Rect();
        invalidAreaRect.left = x;
        invalidAreaRect.top = y;
        invalidAreaRect.right = invalidAreaRect.left + getRight() - getLeft() - operationBtnWidth;
        invalidAreaRect.bottom = invalidAreaRect.top + getBottom() - getTop();

        return invalidAreaRect;
    }

}

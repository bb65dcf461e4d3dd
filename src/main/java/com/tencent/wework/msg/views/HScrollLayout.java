/*
 * A horizontal paging container that lays its children side by side and scrolls so that the page
 * at index mCurScreen starts at mCurScreen times the view width. onInterceptTouchEvent decides
 * whether to take a gesture from the children, either once the finger passes the touch slop or
 * while a snap animation is still running. onTouchEvent then drags the content with scrollBy and,
 * on release, picks the target page from the fling velocity or the nearest page. snapToScreen
 * starts a Scroller animation that computeScroll advances frame by frame. Before a page change the
 * listener gets onPageChanging, then onPageChanged as mCurScreen is updated; lockScroll hands
 * every touch to the default ViewGroup handling.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import unnamed.LogUtil;

public class HScrollLayout extends ViewGroup {

    private static final String TAG = "ScrollLayout";

    /**
     * Drives snap animations; computeScroll reads its position on each frame, and a new touch
     * aborts it.
     */
    private Scroller mScroller;
    /**
     * Obtained on the first touch event of a gesture and recycled on ACTION_UP or ACTION_CANCEL,
     * so a new one is obtained for each gesture.
     */
    private VelocityTracker mVelocityTracker;
    /**
     * Index of the current page; the aligned scroll offset is this index times getWidth().
     */
    private int mCurScreen;
    /**
     * When set, an ACTION_DOWN on the first page jumps to page count-2, and one on the last page
     * jumps to page 1.
     */
    private boolean cycleEffect = false;
    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_SCROLLING = 1;
    /**
     * Set on ACTION_DOWN in both touch methods, and moved along only by ACTION_MOVE in
     * onTouchEvent, so the slop check in onInterceptTouchEvent measures from the last recorded
     * point.
     */
    private float mLastMotionX;
    /**
     * Snap duration in milliseconds is the distance in pixels times this factor, for example 540
     * px * 2.0 = 1080 ms.
     */
    private float scrollTimeFactor = 2.0f; // 匀速参数
    /**
     * Threshold in pixels per second, because the velocity is computed with units of 1000 ms.
     */
    private int snapVelocity = 500;

    /**
     * Becomes SCROLLING in onInterceptTouchEvent after the slop is passed or when a touch lands
     * during an animation; ACTION_UP and ACTION_CANCEL reset it.
     */
    private int mTouchState = TOUCH_STATE_REST;
    private int mTouchSlop;

    /**
     * While true, both touch methods defer to ViewGroup, so no dragging or snapping happens.
     */
    private boolean lockScroll = false; // 子view 自己管理滚动的控制，
    private PageChangeListener pageChangeListener;

    /**
     * 监听viewpage的滚动切换动作
     */
    public interface PageChangeListener {

        /**
         * Called before the scroll starts, with mCurScreen still holding the old index.
         */
        void onPageChanging(int oldScreen, int newScreen);

        /**
         * Called while mCurScreen still holds the old index; it is overwritten right after.
         */
        void onPageChanged(int oldScreen, int newScreen);
    }

    public void setScrollTimeFactor(float factor) {
        scrollTimeFactor = factor;
    }

    public int getCurrentScreen() {
        return mCurScreen;
    }

    public void setSnapVelocity(int snapVelocity) {
        this.snapVelocity = snapVelocity;
    }

    public void setPageChangeListener(PageChangeListener l) {
        pageChangeListener = l;
    }

    public void setLockScroll(boolean enable) {
        LogUtil.verbose(TAG, "setLockScroll", enable);

        lockScroll = enable;
    }

    public HScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    public HScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        init(context);
    }

    /**
     * 初始化数据
     * 
     * @param context
     */
    private void init(Context context) {
        // The Scroller and the scaled touch slop must both exist before the first touch event
        // reaches this view.
        mScroller = new Scroller(context);

        ViewConfiguration configuration = ViewConfiguration
                .get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    // 最后一个可见子View的左边位置
    private int lastChildLeft = 0;

    /**
     * 根据子类的数量，摆放子View
     * 
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places each non-GONE child at top 0 and at its measured size, left to right from x 0;
        // GONE children take no space. For three 1080 px children the lefts are 0, 1080 and 2160,
        // and lastChildLeft ends at 2160.
        final int count = getChildCount();
        int childLeft = 0;

        try {
            for (int i = 0; i < count; i++) {
                final View childView = getChildAt(i);
                if (null == childView || childView.getVisibility() == View.GONE) {
                    continue;
                }

                final int childWidth = childView.getMeasuredWidth();

                // Marks the child so that its own layout pass runs again instead of being skipped.
                childView.forceLayout();

                childView.layout(childLeft, 0, childLeft + childWidth, childView.getMeasuredHeight());

                lastChildLeft = childLeft;

                childLeft += childWidth;
            }
        } catch (NullPointerException e) {
            LogUtil.warn(TAG, " onLayout " + e.getMessage());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int count = getChildCount();
            for (int index = 0; index < count; ++index) {
                View child = getChildAt(index);
                // Each child gets the parent's specs unchanged, so a child with the exact spec is
                // as wide as this view.
                child.measure(widthMeasureSpec, heightMeasureSpec);
            }
        } catch (Exception e) {
            LogUtil.warn(TAG, " onMeasure ", e);
        }

        // Realigns the scroll to the current page after every measure, for example to scrollX 2160
        // for page 2 at a width of 1080.
        scrollTo(mCurScreen * width, 0);
    }

    /**
     * 根据手指滚动的距离，来判断是否滚动到下一个screen
     * 
     * @param velocity
     */
    private void snapToDestination(int velocity) {
        final int screenWidth = getWidth();
        final int scrollX = getScrollX();
        // Rounds to the nearest page. At width 1080, scrollX 1700 gives (1700+540)/1080 = 2, while
        // scrollX 1500 gives 1.
        final int whichScreen = (scrollX + (screenWidth / 2)) / screenWidth;

        snapToScreen(whichScreen, velocity);
    }

    /**
     * 滚动到相应的屏
     * 
     * @param whichScreen
     * @param velocity
     */
    private void snapToScreen(int whichScreen, int velocity) {
        // Clamps the target to a valid index; with no children min yields -1 and max raises it to
        // 0.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));

        // When the scroll is already exactly on the target, neither listener method fires and
        // mCurScreen is left as it is.
        if (getScrollX() != (whichScreen * getWidth())) {

            notifyScreenChanging(whichScreen);

            final int delta = (whichScreen * getWidth()) - getScrollX();
            mScroller.startScroll(getScrollX(), 0, delta, 0,
                    (int) (Math.abs(delta) * scrollTimeFactor));

            // Triggers a redraw, and drawing calls computeScroll, which starts the animation loop.
            invalidate();

            // mCurScreen and onPageChanged change when the animation starts, not when it ends.
            updateCurrentScreen(whichScreen);
        }
    }

    /**
     * 滚动到指定的屏
     * 
     * @param whichScreen
     */
    public void setToScreen(int whichScreen) {
        // Jumps without animation, but still reports both onPageChanging and onPageChanged.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }

        notifyScreenChanging(whichScreen);

        scrollTo(whichScreen * getWidth(), 0);

        updateCurrentScreen(whichScreen);
    }
    
    /**
     * Same jump as setToScreen, but it sets mCurScreen directly without calling either listener
     * method.
     */
    public void setScreenImmediately(int whichScreen) {
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }

        scrollTo(whichScreen * getWidth(), 0);

        mCurScreen = whichScreen;
    }

    private void updateCurrentScreen(int whichScreen) {
        if (mCurScreen != whichScreen) {
            if (pageChangeListener != null)
                pageChangeListener.onPageChanged(mCurScreen, whichScreen);
            mCurScreen = whichScreen;
        }
    }

    private void notifyScreenChanging(int whichScreen) {
        if (mCurScreen == whichScreen) {
            return;
        }

        if (pageChangeListener != null) {
            pageChangeListener.onPageChanging(mCurScreen, whichScreen);
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true until the animation ends; postInvalidate schedules the
        // next frame, which keeps the loop running.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY()); // 获取x,y
                                                                  // Sets the
                                                                  // current
                                                                  // scroll
                                                                  // position to
                                                                  // the
                                                                  // specified
                                                                  // x value.
            postInvalidate(); // 刷新界面
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;

        LogUtil.verbose(TAG, "onTouchEvent", event);

        if (lockScroll) {
            result = super.onTouchEvent(event);
        } else {
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }

            mVelocityTracker.addMovement(event);

            final int action = event.getAction();
            final float x = event.getX();

            switch (action) {
                // A touch during a snap stops the animation where it is, so the finger takes over
                // from that position.
                case MotionEvent.ACTION_DOWN:
                    if (!mScroller.isFinished()) {
                        mScroller.abortAnimation();
                    }

                    mLastMotionX = x;

                    break;
                case MotionEvent.ACTION_MOVE:
                    // Positive when the finger moves left. Moving from 500 to 470 gives 30, which
                    // shows more of the next page.
                    int deltaX = (int) (mLastMotionX - x);

                    mLastMotionX = x;

                    // A move that would pass an outer edge is dropped whole instead of clamped;
                    // edges apply only on the first and last pages.
                    if (!isAtLeftEdge(deltaX) && !isAtRightEdge(deltaX)) {
                        scrollBy(deltaX, 0);
                    }
                    break;
                case MotionEvent.ACTION_UP:

                    final VelocityTracker velocityTracker = mVelocityTracker;
                    // A positive X velocity means the finger moved right, toward the previous
                    // page.
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocityX = (int) velocityTracker.getXVelocity();

                    // A fast enough fling moves exactly one page from mCurScreen, whatever the
                    // drag distance; for example, 800 px/s on page 2 goes to page 1.
                    if (velocityX > snapVelocity && mCurScreen > 0) {
                        // Fling enough to move left
                        snapToScreen(mCurScreen - 1, velocityX);

                    } else if (velocityX < -snapVelocity
                            && mCurScreen < getChildCount() - 1) {
                        // Fling enough to move right
                        snapToScreen(mCurScreen + 1, velocityX);

                    } else {
                        snapToDestination(velocityX);
                    }

                    if (mVelocityTracker != null) {
                        mVelocityTracker.recycle();
                        mVelocityTracker = null;
                    }
                    mTouchState = TOUCH_STATE_REST;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture settles on the nearest page.
                    snapToDestination(0);

                    if (mVelocityTracker != null) {
                        mVelocityTracker.recycle();
                        mVelocityTracker = null;
                    }
                    mTouchState = TOUCH_STATE_REST;
                    break;
                default:
                    break;
            }

            // Consumes every event while unlocked, so the rest of the gesture keeps arriving here.
            result = true;
        }

        return result;
    }

    private boolean isAtRightEdge(int x) {
        int currentScreen = getCurrentScreen();
        final int childCount = getChildCount();

        // True only on the last page for a forward move that would reach lastChildLeft. With
        // scrollX 2150, delta 20 and lastChildLeft 2160, the projection 2170 blocks the move, so
        // scrollX stays 2150.
        boolean isAtRightEdge = (currentScreen == childCount - 1) && x > 0
                && projectScrollX(x) >= lastChildLeft;

        return isAtRightEdge;
    }

    private boolean isAtLeftEdge(int x) {
        int currentScreen = getCurrentScreen();

        // True only on page 0 for a backward move that would go below 0; for example, scrollX 5
        // with delta -10 projects to -5.
        boolean isAtLeftEdge = (currentScreen == 0 && x < 0 && projectScrollX(x) < 0);

        return isAtLeftEdge;
    }

    private int projectScrollX(int x) {
        return getScrollX() + x;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = true;

        if (lockScroll)
            result = super.onInterceptTouchEvent(ev);
        else {
            final int action = ev.getAction();
            LogUtil.debug(TAG, "onInterceptTouchEvent-slop:");

            // Once scrolling has started, every further move is taken without checking the slop
            // again.
            if ((action == MotionEvent.ACTION_MOVE)
                    && (mTouchState != TOUCH_STATE_REST)) {
                result = true;
            } else {
                final float x = ev.getX();

                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        if (!lockScroll) {
                            final int xDiff = (int) Math.abs(mLastMotionX - x);
                            // Scrolling starts only when horizontal travel since the last recorded
                            // X exceeds the touch slop.
                            if (xDiff > mTouchSlop) {
                                mTouchState = TOUCH_STATE_SCROLLING;
                            }
                        }
                        break;

                    case MotionEvent.ACTION_DOWN:
                        if (!lockScroll) {
                            mLastMotionX = x;
                            // A touch that lands while a snap is animating is intercepted at once.
                            mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST
                                    : TOUCH_STATE_SCROLLING;

                            if (cycleEffect) {
                                if (mCurScreen == 0) {
                                    // This jump goes through setToScreen, so the listener sees
                                    // both page-change callbacks.
                                    setToScreen(getChildCount() - 2);

                                } else if (mCurScreen == getChildCount() - 1) {
                                    setToScreen(1);
                                }
                            }
                        }

                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        mTouchState = TOUCH_STATE_REST;
                        LogUtil.verbose(TAG, "onInterceptTouchEvent",
                                "MotionEvent.ACTION_UP");
                        break;
                    default:
                        break;
                }

                LogUtil.debug(TAG, "onInterceptTouchEvent end");

                // Intercepting (true) moves the rest of the gesture from the child to
                // onTouchEvent.
                result = mTouchState != TOUCH_STATE_REST;
            }
        }

        return result;
    }

    public void setCycleEffect(boolean cycleEffect) {
        this.cycleEffect = cycleEffect;

    }

}

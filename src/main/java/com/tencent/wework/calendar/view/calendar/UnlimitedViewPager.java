/*
 * An endless pager that lays pages out along one axis, vertical or horizontal, and builds them on
 * demand through obtainView as the scroll offset moves. Pages that leave a window around the
 * scroll position are detached into a cache and reused by later fills. Touch handling tracks a
 * drag once it passes the touch slop, then on release picks the previous, next or nearest screen
 * and animates there with the Scroller, which computeScroll drives. Each scroll change refills and
 * recycles pages, recomputes currentItem and adds up size differences between screens, which go to
 * PageAnimationListener when no drag is active. Subclasses supply screen offsets and sizes, the
 * page views and the content layout.
 */
package com.tencent.wework.calendar.view.calendar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Scroller;

import java.util.ArrayList;

import unnamed.DirtyableView;

public abstract class UnlimitedViewPager extends ViewGroup {
    /**
     * Receives the summed change in screen size, in pixels, after the current screen changes.
     */
    public static interface PageAnimationListener {
        public void onPageScrolled(int delta);
    }

    // Orientation values accepted by setOrientation
    private static final int VERTICAL = 1;
    private static final int HORIZONTAL = 2;

    /**
     * Derived from the measured size divided by mNumColumns and mNumRows, so both counts must be
     * nonzero before the first measure or layout.
     */
    private int gridCellHeight;
    private int gridCellWidth;

    protected int mNumColumns;
    protected int mNumRows;
    /**
     * Becomes true once movement along the active axis since the last down event exceeds the touch
     * slop; down, up and cancel reset it.
     */
    private boolean dragging = false;
    private int mTouchSlop;
    private int mOrientation = VERTICAL;
    private int mScrollDuration = 600;
    /**
     * touchDownItem keeps the screen shown at the down event, so a fling moves one screen from
     * where the gesture began rather than from where scrolling passed.
     */
    protected int currentItem = 0;
    protected int touchDownItem = 0;
    /**
     * Set when an animated scroll starts and cleared when the Scroller ends, so onScrollFinished
     * runs once per animation.
     */
    private boolean scrolling = false;
    private boolean suppressScrollCallback = false;

    /**
     * Adapter position of child 0; endItemPosition is one past the position of the last child,
     * because fillAfter obtains a page and then increments it.
     */
    protected int firstItemPosition;

    protected int endItemPosition;

    /**
     * Detached pages waiting for reuse, handed out oldest first.
     */
    private ArrayList<View> cachedViews;

    /**
     * Fill window relative to the scroll offset; pages are created until it is covered and
     * detached once fully outside it.
     */
    protected Rect mRect = new Rect();

    protected Scroller mScroller;

    private float mLastMotionX;
    private float mLastMotionY;
    private float touchDownX;
    private float touchDownY;
    private VelocityTracker mVelocityTracker;
    private float mMaxVelocity;
    private float minFlingVelocity;

    private PageAnimationListener pageAnimationListener;
    /**
     * Holds size deltas gathered during a drag until finishTouch delivers them.
     */
    private ScrollNotifier scrollNotifier;

    public UnlimitedViewPager(Context context) {
        this(context, null);
    }

    public UnlimitedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);

        mScroller = createScroller(context);
    }

    public void initViews(Context context) {
        currentItem = 0;
        // Scaled values are in pixels for the device density.
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        mMaxVelocity = configuration.getScaledMaximumFlingVelocity();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    protected Scroller createScroller(Context context) {
        return new Scroller(context);
    }

    private void addVelocityTrackerEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void releaseVelocityTracker() {
        if (null != mVelocityTracker) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        // The subclass rebuilds its pages for the new axis.
        reset();
    }

    public void setScrollDuration(int mScrollDuration) {
        this.mScrollDuration = mScrollDuration;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Masking removes the pointer index bits, so multi-touch events map to the base actions.
        final int MASKED_ACTION = action & MotionEvent.ACTION_MASK;

        // Once a drag is recognized, every later move is claimed without recomputing the slop.
        if (MASKED_ACTION == MotionEvent.ACTION_MOVE && dragging) {
            return true;
        }

        final float x = ev.getX();
        final float y = ev.getY();
        switch (MASKED_ACTION) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                dragging = false;
                touchDownItem = currentItem;
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(x, y);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
        }

        // Children receive taps and small movements; the pager takes the gesture only after the
        // slop is crossed.
        return dragging;
    }

    private void handleMove(float x, float y) {
        final float diff = (mOrientation == VERTICAL) ? (y - touchDownY) : (x - touchDownX);
        if (Math.abs(diff) > mTouchSlop && !dragging) {
            dragging = true;
            if (mOrientation == VERTICAL) {
                // Moves the down point toward the finger by the slop, so the first scroll does not
                // jump. With slop 8 and the finger 20 below the down point, mLastMotionY becomes
                // down plus 8 and the first scrollBy moves 12 pixels.
                touchDownY += (diff / Math.abs(diff)) * mTouchSlop;
                mLastMotionY = touchDownY;
            } else {
                touchDownX += (diff / Math.abs(diff)) * mTouchSlop;
                mLastMotionX = touchDownX;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a Scroller no snapping is possible, so touches pass to the parent.
        if (mScroller == null) return false;

        // Every event, including down, is fed to the tracker so release velocity covers the whole
        // gesture.
        addVelocityTrackerEvent(event);

        final float x = event.getX();
        final float y = event.getY();
        // pos is checked against the down point so a fling only counts when the finger ended on
        // the side matching its velocity.
        final float pos = (mOrientation == HORIZONTAL) ? x : y;
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;

                // Stopping a running animation lets the finger catch the page where it is.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                dragging = false;
                touchDownItem = currentItem;
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(x, y);
                if (dragging) {
                    int deltaX = (mOrientation == VERTICAL) ? 0 : (int) (x - mLastMotionX);
                    int deltaY = (mOrientation == VERTICAL) ? (int) (y - mLastMotionY) : 0;
                    // Negated because content follows the finger: moving the finger down 10 pixels
                    // lowers scrollY by 10.
                    scrollBy(-deltaX, -deltaY);
                    mLastMotionY = y;
                    mLastMotionX = x;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    // Velocity in pixels per second, capped at the system maximum.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxVelocity);
                    float velocity = (mOrientation == HORIZONTAL) ? mVelocityTracker.getXVelocity() : mVelocityTracker.getYVelocity();
                    float touchPos = (mOrientation == HORIZONTAL) ? touchDownX : touchDownY;

                    // A positive velocity above the minimum, with the finger at or past the down
                    // point, goes to the previous screen; a negative one goes to the next;
                    // anything else snaps to the screen the scroll now falls in.
                    if (velocity > minFlingVelocity && touchPos <= pos) {
                        scrollToScreen(touchDownItem - 1);
                    } else if (velocity < -minFlingVelocity && touchPos >= pos) {
                        scrollToScreen(touchDownItem + 1);
                    } else {
                        int newIndex = computeCurrentScreenIndex();
                        scrollToScreen(newIndex);
                    }
                }

                // Runs even without a drag, so deltas left from an animation are delivered and the
                // tracker is released.
                finishTouch();

                break;
        }

        return true;
    }

    public void finishTouch() {
        // Flushing here delivers deltas held back while dragging, as one summed value.
        flushScrollNotifier();

        releaseVelocityTracker();
    }

    protected void scrollToScreen(int which_screen) {
        // Only the active axis moves; the other axis distance passed to the Scroller is zero.
        int distance = getScrollForScreen(which_screen) - getScroll();
        int startX = getScrollX();
        int startY = getScrollY();

        mScroller.startScroll(startX, startY, mOrientation == HORIZONTAL ? distance : 0, mOrientation == HORIZONTAL ? 0 : distance, mScrollDuration);
        scrolling = true;
        invalidate();
    }

    @Override
    public void computeScroll() {

        if (mScroller == null) return;

        // computeScrollOffset returns false once the animation is over; the scrolling flag then
        // fires onScrollFinished once. Drags never set it.
        if (mScroller.computeScrollOffset()) {
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();

            // scrollTo triggers onScrollChanged, which refills pages and updates currentItem on
            // every frame.
            scrollTo(x, y);
            invalidate();
        } else if (scrolling) {
            scrolling = false;
            onScrollFinished();
        }
    }

    public void onScrollFinished() {
    }

    public void setGridCellWidth(int gridCellWidth) {
        this.gridCellWidth = gridCellWidth;
    }

    public void setGridCellHeight(int gridCellHeight) {
        // Listeners are told only when the height really changes.
        if (this.gridCellHeight != gridCellHeight) {
            this.gridCellHeight = gridCellHeight;
            onGridCellHeightChanged(this.gridCellHeight);
        }
    }

    protected void onGridCellHeightChanged(int gridCellHeight) {
    }

    public int getGridCellHeight() {
        return gridCellHeight;
    }

    public int getGridCellWidth() {
        return gridCellWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setGridCellWidth(width / mNumColumns);
        setGridCellHeight(height / mNumRows);

        final int childCount = this.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            final View view = this.getChildAt(i);
            if (view != null && view.getLayoutParams() != null && view.getVisibility() != View.GONE) {
                // Children keep the incoming width spec, but their height is capped at this view's
                // height.
                view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        // Set while setCurrentScreenImmediately moves the scroll, so a jump neither fills pages
        // nor notifies.
        if (suppressScrollCallback) {
            return;
        }

        // Pages are added before recycling and indexing, so the screen index is computed with the
        // window already covered.
        refillViews();

        recycleOffscreenViews();

        final int old = currentItem;
        currentItem = computeCurrentScreenIndex();

        if (currentItem != old) {
            onScreenChanged(currentItem, old);

            // For example, leaving a 500-pixel screen for a 600-pixel one gives a delta of 100.
            final int delta = getScreenSize(currentItem) - getScreenSize(old);
            if (delta != 0) {
                // Outside a drag the first delta is delivered at once; during a drag deltas add
                // up, so +100 then -100 sum to 0 and the listener is skipped at finishTouch.
                if (scrollNotifier == null) {
                    scrollNotifier = new ScrollNotifier(delta);
                    if (!isDragging()) {
                        flushScrollNotifier();
                    }
                } else {
                    scrollNotifier.addDelta(delta);
                }
            }
        }
    }

    // Counts half-screens scrolled past the first visible screen
    protected int computeCurrentScreenIndex() {
        // A scroll of exactly zero is treated as screen 0 without asking the subclass.
        if (getScroll() == 0) return 0;

        int foundIndex = getFirstVisibleScreenIndex();
        int foundScroll = getScrollForScreen(foundIndex);
        // Horizontal screens are assumed to be one view width wide.
        int foundSize = (mOrientation == VERTICAL) ? getScreenSize(foundIndex) : getWidth();

        // With foundScroll 1000, size 600 and scroll 1350, the offset 350 over 300 truncates to 1,
        // giving foundIndex plus 1. The int cast truncates toward zero.
        return (int) ((getScroll() - foundScroll) / (foundSize / 2f)) + foundIndex;
    }

    public abstract int getScrollForScreen(int index);

    public abstract int getScreenSize(int index);

    public abstract int getFirstVisibleScreenIndex();

    public abstract void onScreenChanged(int newScreen, int oldScreen);

    public abstract void reset();

    protected int getScroll() {
        return (mOrientation == HORIZONTAL) ? getScrollX() : getScrollY();
    }

    public GridView getCurrentView() {
        // Child index is the screen position minus firstItemPosition; the cast requires pages to
        // be GridViews.
        return (GridView) this.getChildAt(currentItem - firstItemPosition);
    }

    public abstract View obtainView(int position, View view);

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // With unchanged bounds, each child is rebound in place through obtainView, keeping its
        // position; only dirty pages are measured again, and views not implementing DirtyableView
        // always count as dirty.
        if (!changed && getChildCount() != 0) {
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View viewPage = getChildAt(i);
                boolean dirty = (viewPage instanceof DirtyableView) ? viewPage.isDirty() : true;
                View child = obtainView(i + firstItemPosition, getChildAt(i));
                if (child.getVisibility() != View.GONE) {
                    if (dirty) {
                        int childWidth = r - l;
                        // A height spec of 0 is UNSPECIFIED with size 0, so the page picks its own
                        // height.
                        child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), 0);
                    }
                    child.layout(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                }
            }
        } else {
            // On a size change or with no pages, the cell sizes are recomputed from the current
            // size.
            setGridCellWidth(getWidth() / mNumColumns);
            setGridCellHeight(getHeight() / mNumRows);

            if (getChildCount() == 0) {
                int scroll = getScroll();
                // Filling forward and then backward from the scroll offset builds the first set of
                // pages around the current screen.
                fillAfter(scroll);
                fillBefore(scroll);
            }
            layoutContent(changed, l, t, r, b);
        }
    }

    public abstract void layoutContent(boolean changed, int l, int t, int r, int b);

    public void setCurrentScreenImmediately(int screenIndex) {
        // currentItem is not recomputed here; it stays as it was until the next regular scroll
        // change.
        suppressScrollCallback = true;
        int newX = getScrollForScreen(screenIndex);
        if (mOrientation == HORIZONTAL) {
            setScrollX(newX);
            setScrollY(0);
        } else {
            setScrollX(0);
            setScrollY(newX);
        }

        suppressScrollCallback = false;
    }

    private void refillViews() {
        if (getChildCount() > 0) {
            // Growth starts from the outer edges of the first and last children, so pages stay
            // contiguous.
            View lastView = getChildAt(getChildCount() - 1);
            int lastEnd = (mOrientation == VERTICAL) ? lastView.getBottom() : lastView.getRight();
            fillAfter(lastEnd);

            View firstView = getChildAt(0);
            int firstStart = (mOrientation == VERTICAL) ? firstView.getTop() : firstView.getLeft();
            fillBefore(firstStart);
        }
    }

    private void fillBefore(int position) {
        // Adds pages while the leading edge is still past the window start. With height 900,
        // mRect.top is -300, so at scroll 2000 filling stops once the edge reaches 1700 or less.
        while (position > getRectStart() + getScroll()) {
            firstItemPosition--;
            View view = obtainView(firstItemPosition, getCachedView());
            // Offset 1 inserts the page at child index 0, keeping children in position order.
            addAndMeasureChild(view, 1);

            // A vertical page advances by its measured height; a horizontal one by the view width.
            final int size = view.getMeasuredHeight();
            if (mOrientation == VERTICAL) {
                view.layout(0, position - size, getWidth(), position);
                position -= size;
            } else {
                view.layout(position - getWidth(), 0, position, size);
                position -= getWidth();
            }

            onPageAttached(view);
        }
    }

    private void fillAfter(int position) {
        while (position < getRectEnd() + getScroll()) {
            View view = obtainView(endItemPosition, getCachedView());
            endItemPosition++;
            // Offset 0 appends the page at the end of the children.
            addAndMeasureChild(view, 0);

            if (mOrientation == VERTICAL) {
                view.layout(0, position, getWidth(), position + view.getMeasuredHeight());
                position += view.getMeasuredHeight();
            } else {
                view.layout(position, 0, position + getWidth(), view.getMeasuredHeight());
                position += getWidth();
            }
            onPageAttached(view);
        }
    }

    public abstract void onPageAttached(View page);

    protected int getRectEnd() {
        return (mOrientation == HORIZONTAL) ? mRect.right : mRect.bottom;
    }

    protected int getRectStart() {
        return (mOrientation == HORIZONTAL) ? mRect.left : mRect.top;
    }

    protected int getViewEnd(View child) {
        return (mOrientation == HORIZONTAL) ? child.getRight() : child.getBottom();
    }

    protected int getViewStart(View child) {
        return (mOrientation == HORIZONTAL) ? child.getLeft() : child.getTop();
    }

    protected void setBoundsForScreen(int width, int height) {
        if (mOrientation == HORIZONTAL) {
            // The window reaches one third of a screen past each side, so neighbours are ready
            // before they appear; width 900 gives left -300 and right 1200.
            mRect.set(-width / 3, 0, width / 3 + width, height);
        } else {
            mRect.set(0, -height / 3, width, height / 3 + height);
        }
    }

    protected boolean containsScroll(View view) {
        int start = getViewStart(view);
        int end = getViewEnd(view);
        int scroll = getScroll();

        // Half-open range: a scroll equal to the page end belongs to the next page.
        return start <= scroll && scroll < end;
    }

    private void addAndMeasureChild(View child, final int offset) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        final int index = (offset == 1) ? 0 : -1;

        int widthMeasureSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        int heightMeasureSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST);

        child.measure(widthMeasureSpec, heightMeasureSpec);

        // Adding in layout without requesting another layout pass keeps filling during scroll from
        // starting a new layout.
        addViewInLayout(child, index, params, true);
    }

    public int getOrientation() {
        return mOrientation;
    }

    private void recycleOffscreenViews() {
        int childCount = getChildCount();
        View firstChild = getChildAt(0);
        // Pages whose end lies before the window start are detached, cached and dropped from the
        // front of the position range.
        while (firstChild != null && getViewEnd(firstChild) < getRectStart() + getScroll()) {
            detachViewFromParent(0);
            childCount--;
            cacheView(firstChild);
            firstItemPosition++;
            if (childCount > 1) {
                firstChild = getChildAt(0);
            } else {
                firstChild = null;
            }
        }

        // Uses the count left after front removal to find the current last child.
        View lastChild = getChildAt(childCount - 1);
        while (lastChild != null && getViewStart(lastChild) > getRectEnd() + getScroll()) {
            detachViewFromParent(childCount - 1);
            childCount--;
            cacheView(lastChild);
            endItemPosition--;
            if (childCount > 1) {
                lastChild = getChildAt(childCount - 1);
            } else {
                lastChild = null;
            }
        }
    }

    public boolean isDragging() {
        return dragging;
    }

    public void cacheView(View view) {
        if (this.cachedViews == null)
            this.cachedViews = new ArrayList<View>(4);
        this.cachedViews.add(view);
    }

    private View getCachedView() {
        // Returns null when the cache is empty, so obtainView must create a new page in that case.
        if (this.cachedViews == null || this.cachedViews.size() == 0)
            return null;

        return this.cachedViews.remove(0);
    }

    public int getFirstItemPosition() {
        return firstItemPosition;
    }

    public void setPageAnimationListener(PageAnimationListener pageAnimationListener) {
        this.pageAnimationListener = pageAnimationListener;
    }

    class ScrollNotifier implements Runnable {
        public ScrollNotifier(int delta) {
            pendingDelta = delta;
        }

        public void addDelta(int delta) {
            pendingDelta += delta;
        }

        private int pendingDelta;

        @Override
        public void run() {
            // A zero total is not reported, so deltas that cancel out produce no callback.
            if (pageAnimationListener != null && pendingDelta != 0)
                pageAnimationListener.onPageScrolled(pendingDelta);
        }
    }

    private void flushScrollNotifier() {
        if (scrollNotifier != null) {
            scrollNotifier.run();
            scrollNotifier = null;
        }
    }

    public void setCacheDirty() {
        if (cachedViews != null) {
            // Cached DirtyableViews are marked dirty; other cached views are removed, and
            // decrementing i rechecks the element that shifted into the freed slot.
            for (int i = 0; i < cachedViews.size(); ++i) {
                View view = cachedViews.get(i);
                if (view instanceof DirtyableView) {
                    ((DirtyableView) view).setDirty();
                } else {
                    cachedViews.remove(view);
                    --i;
                }
            }
        }
    }
}

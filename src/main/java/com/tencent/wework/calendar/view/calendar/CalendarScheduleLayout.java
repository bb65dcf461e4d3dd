/*
 * Stacks a calendar pager layout above an event container and keeps the container's top edge
 * following the height of the pager's current page. The constructor builds both children through
 * the subclass factory methods and registers this view as the pager's page-animation and
 * date-action listener. Date events are passed on to an optional outside listener. When the pager
 * reports a page scroll, eventContainerOffset shifts and the container slides with a translate
 * animation, then is laid out for real at its new position; onMeasure and onLayout both read that
 * offset.
 */
package com.tencent.wework.calendar.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.tencent.wework.calendar.view.calendar.pager.CalendarBasePager;

import java.util.Calendar;

import unnamed.AdjustableTranslateAnimation;
import unnamed.CalendarDay3;

public abstract class CalendarScheduleLayout<T extends CalendarBasePager> extends ViewGroup
        implements UnlimitedViewPager.PageAnimationListener, CalendarBasePager.DateActionListener {

    private CalendarBaseLayout<T> calendarLayout;
    private ViewGroup eventContainer;
    /**
     * Pixels by which the container sits above the calendar child's bottom edge; it is zero or
     * negative while the current page is no taller than the maximum page height.
     */
    private int eventContainerOffset;
    private boolean mAnimating;
    private OffsetAnimationListener offsetListener;
    private CalendarBasePager.DateActionListener dateActionListener;

    public CalendarScheduleLayout(Context context) {
        this(context, null, 0);
    }

    public CalendarScheduleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarScheduleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        calendarLayout = createCalendarLayout();
        // The calendar child reserves room for the tallest page plus its header, so shorter pages
        // are handled by moving the container up rather than by resizing this child.
        ViewGroup.LayoutParams calendarLP = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getCalendarPageMaxHeight() + calendarLayout.getHeaderHeight());
        addView(calendarLayout, calendarLP);
        // Must run after calendarLayout is created, because it registers this view as the pager's
        // listeners.
        and();

        eventContainer = createEventContainer();
        addView(eventContainer);
    }

    protected abstract ViewGroup createEventContainer();

    protected abstract CalendarBaseLayout<T> createCalendarLayout();


    protected abstract int getCalendarPageMaxHeight();


    public void setDateActionListener(CalendarBasePager.DateActionListener dateActionListener) {
        this.dateActionListener = dateActionListener;
    }

    private void and() {
        calendarLayout.getCalendarPager().setPageAnimationListener(this);
        calendarLayout.getCalendarPager().setDateActionListener(this);
    }

    public void setStartFromMonday(boolean startFromMonday) {
        calendarLayout.setStartFromMonday(startFromMonday);
    }

    public void setCalendarOrientation(int orientation) {
        calendarLayout.getCalendarPager().setOrientation(orientation);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The sizes are used directly as this view's dimensions, which needs a bounded spec in
        // both directions.
        if (modeWidth == MeasureSpec.UNSPECIFIED || modeHeight == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException("CalendarContainer cannot have UNSPECIFIED dimensions");
        }

        final CalendarBaseLayout calendarLayout = this.calendarLayout;
        measureChild(calendarLayout, widthMeasureSpec, heightMeasureSpec);
        // A negative offset makes the container taller, e.g. height 1000, calendar 650, offset
        // -200 gives 550.
        int childHeight = sizeHeight - calendarLayout.getMeasuredHeight() - eventContainerOffset;

        measureChild(eventContainer, widthMeasureSpec, MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(sizeWidth, sizeHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Without a size change or a pager reset, each visible child keeps its current bounds, so
        // positions set by animations or offsetTopAndBottom are not replaced by a layout
        // recomputed from the offset.
        if (!changed && !calendarLayout.getCalendarPager().isResetting()) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE)
                    continue;
                child.layout(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            }
            return;
        }

        final CalendarBaseLayout<T> calendarLayout = this.calendarLayout;
        final int w = calendarLayout.getMeasuredWidth();
        final int h = calendarLayout.getMeasuredHeight();
        calendarLayout.layout(0, 0, w, h);
        // Example: max page 600, header 50, current page 400 gives h = 650 and offset = 400 - 650
        // + 50 = -200, so the container top is 450, right under the page.
        eventContainerOffset = calendarLayout.getCalendarPager().getCurrentPageHeight() - h + calendarLayout.getHeaderHeight();

        int top = h + eventContainerOffset;
        eventContainer.layout(0, top, r - l, b - t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public View getEventContaine() {
        return eventContainer;
    }


    /**
     * Sums the scroll deltas of the running animation in mOffsetY and, once it ends, writes that
     * movement into the container's real layout.
     */
    class OffsetAnimationListener implements Animation.AnimationListener {

        private int mOffsetY;

        private OffsetAnimationListener() {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            eventContainer.clearAnimation();
            mAnimating = false;

            // An upward move shifts the whole view, keeping its height; a downward move lays it
            // out again from the new top to this view's bottom. The sum is cleared so the next
            // animation starts from zero.
            if (mOffsetY < 0) {
                eventContainer.offsetTopAndBottom(mOffsetY);
            } else if (mOffsetY > 0) {
                eventContainer.layout(0, calendarLayout.getHeight() + eventContainerOffset, eventContainer.getWidth(), getHeight());
            }
            mOffsetY = 0;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    @Override
    public void onPageScrolled(int scrollY) {
        if (offsetListener == null) {
            offsetListener = new OffsetAnimationListener();
        }

        final ViewGroup eventView = eventContainer;
        int left = eventView.getLeft();
        int top = eventView.getTop();
        int right = eventView.getRight();
        int bottom = eventView.getBottom();
        // The offset is updated at once, so a layout pass during the animation already uses the
        // target position.
        eventContainerOffset += scrollY;

        AdjustableTranslateAnimation anim;
        Animation animation = eventView.getAnimation();
        // While an animation is running, its end delta is extended, so quick scrolls add up into
        // one slide instead of restarting from the current frame.
        if (animation instanceof AdjustableTranslateAnimation) {
            anim = (AdjustableTranslateAnimation) animation;
            anim.setYDeltas(0, anim.getToYDelta() + scrollY);
        } else {
            // A new 250 ms slide from the current spot by scrollY starts here; the layout change
            // on the next line is applied right away.
            anim = new AdjustableTranslateAnimation(0, 0, 0, scrollY, 250);
            // The bottom moves by the negated delta but is clamped so it never goes above top.
            eventView.layout(left, top, right, Math.max(top, bottom - scrollY));
        }

        // This running sum is what onAnimationEnd later applies to the layout.
        offsetListener.mOffsetY += scrollY;
        // Keeps the moved image on screen after the animation ends, until the end handler lays the
        // view out at the same spot.
        anim.setFillAfter(true);
        anim.setDuration(250);
        anim.setAnimationListener(offsetListener);
        eventView.startAnimation(anim);
    }

    public void scrollToToday() {
        if (calendarLayout != null) {
            // The pager's settleSelection does the actual move.
            calendarLayout.getCalendarPager().settleSelection();
        }
    }

    public void refreshData() {
        calendarLayout.refreshData();
    }

    public Calendar getSelectedDay() {
        return calendarLayout.getCalendarPager().getSelectedDay();
    }

    /**
     * Each DateActionListener callback below is passed on unchanged; with no outside listener set,
     * the event is dropped.
     */
    @Override
    public void onDaySelected(CalendarDay3 day, View cell) {
        if (dateActionListener != null) {
            dateActionListener.onDaySelected(day, cell);
        }
    }

    @Override
    public void onMonthChanged(int year, int month) {
        if (dateActionListener != null) {
            dateActionListener.onMonthChanged(year, month);
        }
    }

    @Override
    public void onDateChanged(int year, int month, int day) {
        if (dateActionListener != null) {
            dateActionListener.onDateChanged(year, month, day);
        }
    }

    @Override
    public void onDayLongClicked(CalendarDay3 day, View cell) {
        if (dateActionListener != null) {
            dateActionListener.onDayLongClicked(day, cell);
        }
    }

    @Override
    public void onDayDoubleClicked(CalendarDay3 day, View cell) {
        if (dateActionListener != null) {
            dateActionListener.onDayDoubleClicked(day, cell);
        }
    }
}

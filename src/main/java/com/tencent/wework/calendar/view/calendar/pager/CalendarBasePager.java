/*
 * A paging view of calendar pages, where each child is a CalendarPage and item index 0 is the page
 * holding today. It keeps the selected day and the selected cell, and defers two one-shot actions
 * in fields: a SelectDayTask that highlights the cell for a day on the current page and reports
 * it, and a page-change Runnable built by the subclass. Each action is run at most once, from one
 * of three places: at once when a swipe settles, from finishTouch after dragging, or posted after
 * a layout that follows a reset or a data refresh. resetToIndex clears all children, and the next
 * onLayout then jumps to the requested index.
 */
package com.tencent.wework.calendar.view.calendar.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.calendar.view.calendar.UnlimitedViewPager;

import java.util.Calendar;

import unnamed.CalendarDay3;
import unnamed.CalendarDayInfoProvider;
import unnamed.Dirtyable;

public abstract class CalendarBasePager extends UnlimitedViewPager {
    /**
     * Changing this through setStartFromMonday triggers refreshData, so the pages are rebuilt with
     * the new first weekday.
     */
    private boolean                                         startFromMonday = true;
    private CalendarDayInfoProvider.DayInfoTransformer      dayInfoTransformer = CalendarDayInfoProvider.DEFAULT_TRANSFORMER;

    /**
     * The cell currently drawn as selected; SelectDayTask and the click handlers deselect it
     * before choosing another.
     */
    protected CalendarCell                                  selectedView;
    /**
     * When false, settling on another page after a swipe queues no select task, so the selection
     * stays where it was.
     */
    protected boolean                                       selectedDayChangeAuto = true;
    /**
     * Set by resetToIndex and cleared in onLayout once the page-change task is queued; while it is
     * set, onScreenChanged ignores screen changes.
     */
    protected boolean                                       resetting;
    /**
     * Set by refreshData; the next onLayout posts a select task for selectedDay and clears the
     * flag.
     */
    protected boolean                                       needsRefresh = false;
    protected int                                           resetIndex;
    /**
     * Tells onPageAttached whether a page containing today has already been given a select task
     * during the current scroll back.
     */
    private boolean                                         hasSelectedPage;
    /**
     * True from settleSelection's scroll back until onScrollFinished; while set, a page change
     * queues no automatic select task.
     */
    private boolean                                         scrollBackPending;

    protected DateActionListener                            dateActionListener;

    protected Calendar                                      today = Calendar.getInstance();
    /**
     * Starts as the same Calendar object as today, not a copy.
     */
    protected Calendar                                      selectedDay = today;
    /**
     * A null value means nothing is queued; runPageChangeTask runs the task and then clears it.
     */
    private Runnable                                        pageChangeTask;
    private boolean                                         initialLayoutDone;

    public CalendarBasePager(Context context) {
        this(context, null);
    }

    public CalendarBasePager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStartFromMonday(boolean startFromMonday) {
        if (this.startFromMonday != startFromMonday) {
            this.startFromMonday = startFromMonday;
            refreshData();
        }
    }

    public void setCalendarDayInfoTransformer(CalendarDayInfoProvider.DayInfoTransformer transformer) {
        if (dayInfoTransformer != transformer) {
            dayInfoTransformer = transformer;
            refreshData();
        }
    }

    public CalendarDayInfoProvider.DayInfoTransformer getCalendarDayInfoTransformer() {
        return dayInfoTransformer;
    }

    /**
     * Marks every Dirtyable child and the view cache as stale, then sets needsRefresh so the next
     * onLayout selects selectedDay again on the rebuilt page.
     */
    public void refreshData() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof Dirtyable) {
                Dirtyable dirtyable = (Dirtyable) view;
                dirtyable.setDirty();
            }
        }
        setCacheDirty();
        needsRefresh = true;
        requestLayout();
        invalidate();
    }

    public boolean isStartFromMonday() {
        return startFromMonday;
    }

    @Override
    public void reset() {
        resetToIndex(0);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cell size is the view size split evenly, e.g. width 700 with 7 columns gives cells 100
        // wide; the integer division drops any remainder.
        if (changed) {
            this.mRect.set(0, 0, getWidth(), getHeight());
            setGridCellWidth(getWidth() / mNumColumns);
            setGridCellHeight(getHeight() / mNumRows);
        }

        // After a reset, the pager jumps to resetIndex without animation.
        if (resetting) {
            currentItem = resetIndex;
        }
        setCurrentScreenImmediately(currentItem);

        super.onLayout(changed, l, t, r, b);

        if (!resetting && !needsRefresh) return;

        // the page change is reported both after a reset and after a data refresh
        if (resetting || needsRefresh) {
            // The task is posted so that it runs after this layout pass has finished; the null
            // check keeps only one task queued.
            if (pageChangeTask == null) {
                pageChangeTask = createPageChangeTask();
                post(new Runnable() {
                    @Override
                    public void run() {
                        runPageChangeTask();
                    }
                });
            }
            resetting = false;
        }

        if (needsRefresh) {
            // Unlike tasks queued by a swipe, this one carries selectedDay, so the rebuilt page
            // highlights the remembered day.
            if (selectTask == null) {
                selectTask = new SelectDayTask();
                selectTask.day = selectedDay;
                post(new Runnable() {
                    @Override
                    public void run() {
                        runSelectTask();
                    }
                });
            }
            needsRefresh = false;
        }
    }

    @Override
    public void layoutContent(boolean changed, int l, int t, int r, int b) {
        // A child's index is its item position minus firstItemPosition; the cast expects every
        // child to be a CalendarPage.
        View selectedScreenView = getChildAt(currentItem - firstItemPosition);
        selectedView = ((CalendarPage) selectedScreenView).getSelectedCell();

        setBoundsForScreen(r - l, b - t);
        // The first layout that does not follow a reset reports the page change synchronously,
        // once.
        if (!initialLayoutDone && pageChangeTask == null && !resetting) {
            pageChangeTask = createPageChangeTask();
            runPageChangeTask();
        }
        initialLayoutDone = true;
    }

    @Override
    public final void onScreenChanged(int newScreen, int oldScreen) {
        this.currentItem = newScreen;
        if (!resetting) {
            if (newScreen != touchDownItem) {
                if (selectTask == null && selectedDayChangeAuto && !scrollBackPending) {
                    selectTask = new SelectDayTask();
                    if (!isDragging()) {
                        runSelectTask();
                    }
                }
                if (pageChangeTask == null) {
                    pageChangeTask = createPageChangeTask();
                    if (!isDragging()) {
                        runPageChangeTask();
                    }
                }
            } else {
                selectTask = null;
                pageChangeTask = null;
            }
        }
    }

    @Override
    public void onScrollFinished() {
        if (scrollBackPending) {
            scrollBackPending = false;
        }
    }

    public void settleSelection() {
        // Further than 6 pages from today, for example item 7 or -7, the pager selects the current
        // date and jumps back without animating; closer than that, it scrolls back.
        if (Math.abs(currentItem) > 6) {
            setSelectedDay(Calendar.getInstance());
            resetToIndex(0);
        } else {
            if (mScroller != null) {
                scrollBackPending = returnToCenter();
                int count = getChildCount();
                for (int i = 0; i < count; i++) {
                    CalendarPage page = (CalendarPage) getChildAt(i);
                    if (page.getTodayCell() != null) {
                        hasSelectedPage = true;
                        // A task with a null day; CalendarMonthPager reads a null day as the
                        // current date.
                        selectTask = new SelectDayTask();
                        runSelectTask();
                        return;
                    }
                    hasSelectedPage = false;
                }
            }
        }
    }

    public boolean isResetting() {
        return resetting;
    }

    /**
     * Moves every child into the view cache and collapses the loaded range onto index; forceLayout
     * makes a reused child lay out again, and requestLayout leads to onLayout, which handles the
     * resetting flag.
     */
    public void resetToIndex(int index) {
        resetting = true;
        // Child 0 is read again on each pass because detaching shifts the remaining children down.
        for (View v = getChildAt(0); v != null; v = getChildAt(0)) {
            detachViewFromParent(0);
            cacheView(v);
            v.forceLayout();
        }
        this.resetIndex = index;
        this.firstItemPosition = index;
        this.endItemPosition = index;
        requestLayout();
    }

    @Override
    public void onPageAttached(View view) {
        if (scrollBackPending && !hasSelectedPage) {
            CalendarPage page = (CalendarPage) view;
            if (page.getTodayCell() != null) {
                selectTask = new SelectDayTask();
                runSelectTask();
                hasSelectedPage = true;
            }
        }
    }

    public boolean returnToCenter() {
        // Setting touchDownItem to the page being left makes arriving at page 0 count as a change
        // in onScreenChanged.
        touchDownItem = currentItem;
        scrollToScreen(0);
        return true;
    }

    protected View getCurrentScreenView() {
        return getChildAt(currentItem - firstItemPosition);
    }

    public interface DateActionListener {
        void onDaySelected(CalendarDay3 date, View v);
        void onDayLongClicked(CalendarDay3 date, View v);
        void onDayDoubleClicked(CalendarDay3 date, View v);
        void onMonthChanged(int month, int year);
        void onDateChanged(int year, int month, int day);
    }

    protected abstract CalendarCell getCellForDay(CalendarPage page, Calendar day);
    protected abstract Runnable createPageChangeTask();

    @Override
    public void finishTouch() {
        // Runs the tasks that onScreenChanged deferred while the user was dragging.
        super.finishTouch();
        runSelectTask();
        runPageChangeTask();
    }

    public void setDateActionListener(DateActionListener dateActionListener) {
        this.dateActionListener = dateActionListener;
    }

    public Calendar getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDayChangeAuto(boolean selectedDayChangeAuto) {
        this.selectedDayChangeAuto = selectedDayChangeAuto;
    }

    public void setSelectedDay(Calendar selectedDay) {
        this.selectedDay = selectedDay;
    }

    public CalendarCell getSelectedView() {
        return selectedView;
    }

    public abstract int getCurrentPageHeight();

    /**
     * Deselects the previous cell, asks getCellForDay for the cell of day on the current page,
     * selects it and reports onDaySelected. When no current page is loaded, it only re-marks the
     * old cell as selected.
     */
    class SelectDayTask implements Runnable {

        private Calendar day;

        /**
         * day stays null unless the creator sets it, as onLayout does.
         */
        private SelectDayTask() {
        }

        @Override
        public void run() {
            if (selectedView != null)
                selectedView.setSelected(false);
            CalendarPage picker = (CalendarPage) getChildAt(currentItem - firstItemPosition);
            if (picker != null) {
                selectedView = getCellForDay(picker, day);
                selectedView.setSelected(true);
                CalendarDay3 dayInfo = selectedView.getDayInfo();
                dateActionListener.onDaySelected(dayInfo, selectedView);
            } else if (selectedView != null) {
                selectedView.setSelected(true);
            }
        }

    }

    private SelectDayTask selectTask;
    private void runSelectTask() {
        if (selectTask != null) {
            // The task is cleared after it runs, so a queued selection is applied at most once.
            selectTask.run();
            selectTask = null;
        }
    }
    private void runPageChangeTask() {
        if (pageChangeTask != null) {
            pageChangeTask.run();
            pageChangeTask = null;
        }
    }
}

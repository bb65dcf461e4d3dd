/*
 * Shows one week per page as a single grid row of seven day cells, built from the pager's today
 * field shifted by the page index in weeks. obtainView builds or reuses a CalendarPage with its
 * CalendarPageAdapter for each index, feeding it a fresh day list from CalendarDayInfoProvider and
 * the current selectedDay. A tap goes through onItemClick, which moves the selected look to the
 * tapped cell, stores its date with setSelectedDay and tells dateActionListener. getCellForDay
 * also moves selectedDay onto a cell of the page, the page change task reports that selection as
 * year, week and weekday, and the scroll methods map page indices to pixel offsets.
 */
package com.tencent.wework.calendar.view.calendar.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import java.util.Calendar;

import unnamed.CalendarDay3;
import unnamed.CalendarDayInfoProvider;
import unnamed.CalendarDayList;
import unnamed.CalendarPageAdapter;

/**
 * Week pager where page index 0 is the week containing today, negative indices are earlier
 * weeks and positive ones later. Each page is one row of 7 days.
 */
public class CalendarWeekPager extends CalendarBasePager implements AdapterView.OnItemClickListener {

    public CalendarWeekPager(Context context) {
        this(context, null);
    }

    public CalendarWeekPager(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        // Set after super.initViews, so these values replace whatever the base call left in the
        // fields.
        mNumColumns = 7;
        mNumRows = 1;
    }

    /**
     * Clones today so the shared field is never shifted; adding index weeks keeps the weekday and
     * time of day, e.g. index -2 gives the same weekday two weeks before today.
     */
    private Calendar weekOf(int index) {
        Calendar week = (Calendar) today.clone();
        week.add(Calendar.WEEK_OF_YEAR, index);
        return week;
    }

    @Override
    public View obtainView(int index, View convertView) {
        Calendar week = weekOf(index);
        // Rebuilt on every call, also when a view is reused, so the cells always match the
        // requested index.
        CalendarDayList dayList = CalendarDayInfoProvider.build(week, isStartFromMonday(), true,
                getCalendarDayInfoTransformer());
        CalendarPage gridPage;
        CalendarPageAdapter adapter;
        // A null convertView means a fresh page: adapter, cell height, column count and click
        // listener are set up once here and kept when the page is reused.
        if (convertView == null) {
            gridPage = new CalendarPage(getContext());
            adapter = new CalendarPageAdapter(getContext(), dayList);
            adapter.setCellHeight(getGridCellHeight());
            gridPage.setAdapter(adapter);
            gridPage.setNumColumns(7);
            gridPage.setOnItemClickListener(this);
            gridPage.setVerticalScrollBarEnabled(false);
        } else {
            // Reuse assumes convertView came from this method, so it is a CalendarPage whose
            // adapter is a CalendarPageAdapter; only the day list is swapped.
            gridPage = (CalendarPage) convertView;
            adapter = (CalendarPageAdapter) gridPage.getAdapter();
            adapter.setDayList(dayList);
        }
        // Applied on both paths so a reused page is given the current selection, not the one from
        // the week it showed before.
        adapter.setSelectedDay(this.selectedDay);
        return gridPage;
    }

    @Override
    public int getCurrentPageHeight() {
        // A week page is one row, so its height is one cell height.
        return getGridCellHeight();
    }

    @Override
    protected CalendarCell getCellForDay(CalendarPage page, Calendar day) {
        // Works on a copy so the set call below leaves the caller's day alone; a null day means
        // the current moment.
        Calendar wanted = day == null ? Calendar.getInstance() : (Calendar) day.clone();
        CalendarCell cell = page.findCellByDate(wanted);
        // When the page has no cell for that date, its first cell stands in.
        if (cell == null) {
            cell = page.getFirstDayView();
        }
        // The selection moves to the found cell's date; the day info month is one higher than
        // Calendar's, so month 3 becomes Calendar index 2, and the time of day of wanted is kept.
        if (cell != null && cell.getDayInfo() != null) {
            CalendarDay3 date = cell.getDayInfo();
            wanted.set(date.getYear(), date.getMonth() - 1, date.getDay());
            this.setSelectedDay(wanted);
        }
        return cell;
    }

    @Override
    protected Runnable createPageChangeTask() {
        return new Runnable() {
            @Override
            public void run() {
                if (dateActionListener != null) {
                    // Cloned before setFirstDayOfWeek so the stored selection keeps its week
                    // settings; the week number read next depends on that first day, as a Sunday
                    // belongs to the week it ends under a Monday start but to the week it begins
                    // under a Sunday start.
                    Calendar selected = (Calendar) getSelectedDay().clone();
                    selected.setFirstDayOfWeek(isStartFromMonday() ? Calendar.MONDAY : Calendar.SUNDAY);
                    dateActionListener.onDateChanged(selected.get(Calendar.YEAR),
                            selected.get(Calendar.WEEK_OF_YEAR), selected.get(Calendar.DAY_OF_WEEK));
                }
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the cell that is already selected, or a view that is not a CalendarCell, does
        // nothing.
        if (selectedView == view || !(view instanceof CalendarCell)) {
            return;
        }
        // Clears the old cell's selected look before selectedView is replaced.
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
        selectedView = (CalendarCell) view;
        CalendarDay3 daySelected = selectedView.getDayInfo();
        // A cell without day info stays as selectedView but is not marked selected and sends no
        // event.
        if (daySelected == null) {
            return;
        }
        // Starts from now, so the time of day is the current one; only year, month and day are
        // replaced.
        Calendar selectedCal = Calendar.getInstance();
        selectedCal.set(daySelected.getYear(), daySelected.getMonth() - 1, daySelected.getDay());
        this.setSelectedDay(selectedCal);
        selectedView.setSelected(true);
        if (dateActionListener != null) {
            dateActionListener.onDaySelected(daySelected, selectedView);
        }
    }

    @Override
    public int getScreenSize(int index) {
        // When getOrientation() returns 2 a screen spans the view width, otherwise one cell
        // height, as in getCurrentPageHeight.
        return getOrientation() == 2 ? getWidth() : getGridCellHeight();
    }

    @Override
    public int getScrollForScreen(int index) {
        // All screens have the same size, so index 3 with 120-pixel screens starts at scroll 360.
        return index * getScreenSize(index);
    }

    @Override
    public int getFirstVisibleScreenIndex() {
        int size = getScreenSize(0);
        // Floors rather than truncates so a negative scroll gives a negative index: scroll -50
        // with size 120 gives -1 where int division would give 0; a size of 0 returns 0 at once.
        return size == 0 ? 0 : (int) Math.floor(getScroll() * 1f / size);
    }
}

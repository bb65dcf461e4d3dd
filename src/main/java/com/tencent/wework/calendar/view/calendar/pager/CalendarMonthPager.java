/*
 * A month-by-month calendar pager in which item index n is the month n months away from today,
 * laid out as a 7-column, 6-row grid. obtainView builds or reuses a CalendarPage whose
 * CalendarPageAdapter holds the day list from CalendarDayInfoProvider. Cell clicks and long clicks
 * update the selected day and notify the DateActionListener, and the page-change task reports the
 * current month and year. For months with no loaded page, scroll offsets, sizes and the visible
 * index are estimated from CalendarDayInfoProvider.getDaysInMonth times the grid cell height.
 */
package com.tencent.wework.calendar.view.calendar.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;

import com.zhengwu.wuhan.R;

import java.util.Calendar;

import unnamed.CalendarDay3;
import unnamed.CalendarDayInfoProvider;
import unnamed.CalendarDayList;
import unnamed.CalendarPageAdapter;

public class CalendarMonthPager extends CalendarBasePager implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    /**
     * Time of the previous item click, compared against the double-tap timeout.
     */
    private long lastClickTime;

    public CalendarMonthPager(Context context) {
        this(context, null);
    }

    public CalendarMonthPager(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public void initViews(Context context) {
        super.initViews(context);
        mNumColumns = 7;
        mNumRows = 6;
    }

    @Override
    public View obtainView(int index, View convertView) {
        // Adds index months to today, then moves to day 1; e.g. today on the 31st with index 1
        // lands in the next month and then on its 1st. Calendar months are 0-based, so one is
        // added for comparison with the adapter.
        Calendar month = (Calendar) today.clone();
        month.add(Calendar.MONTH, index);
        month.set(Calendar.DATE, 1);
        int monthNumber = month.get(Calendar.MONTH) + 1;
        int year = month.get(Calendar.YEAR);
        CalendarPageAdapter adapter;
        CalendarPage gridPage;
        if (convertView == null) {
            gridPage = new CalendarPage(getContext());
            CalendarDayList dayList = CalendarDayInfoProvider.build(month, this.isStartFromMonday(),
                    false, getCalendarDayInfoTransformer());
            adapter = new CalendarPageAdapter(getContext(), dayList);
            adapter.setCellHeight(getGridCellHeight());
            gridPage.setAdapter(adapter);
            gridPage.setNumColumns(7);
            int horPadding = getResources().getDimensionPixelSize(R.dimen.qmui_calendar_pager_padding_hor);
            gridPage.setPadding(horPadding, 0, horPadding, 0);
            gridPage.setOnItemClickListener(this);
            gridPage.setOnItemLongClickListener(this);
            gridPage.setVerticalScrollBarEnabled(false);
            gridPage.setSelector(R.color.qmui_config_color_transparent);
        } else {
            gridPage = (CalendarPage) convertView;
            adapter = (CalendarPageAdapter) gridPage.getAdapter();
            // A reused page keeps its adapter and rebuilds the day list only when the adapter
            // needs an update or holds a different month.
            if (adapter.needsUpdate() || adapter.getYear() != year || adapter.getMonth() != monthNumber) {
                CalendarDayList dayList = CalendarDayInfoProvider.build(month, this.isStartFromMonday(),
                        false, getCalendarDayInfoTransformer());
                adapter.setDayList(dayList);
            }
        }
        // Every returned page, new or reused, is given the current selectedDay.
        adapter.setSelectedDay(this.selectedDay);
        return gridPage;
    }

    @Override
    public int getCurrentPageHeight() {
        // During a reset, currentItem is not yet moved, so the size of the target page is reported
        // instead.
        return resetting ? getScreenSize(resetIndex) : getScreenSize(currentItem);
    }

    @Override
    protected CalendarCell getCellForDay(CalendarPage page, Calendar day) {
        CalendarCell cell;
        Calendar selectedCal;
        if (day == null) {
            selectedCal = Calendar.getInstance();
        } else {
            selectedCal = (Calendar) day.clone();
        }

        if (page.getMonth() == selectedCal.get(Calendar.MONTH) + 1 &&
                page.getYear() == selectedCal.get(Calendar.YEAR)) {
            cell = page.findCellByDate(selectedCal);
        } else {
            cell = page.getFirstDayView();
        }

        CalendarDay3 date = cell.getDayInfo();
        // Day info months are 1-based, while Calendar expects 0-based months.
        selectedCal.set(date.getYear(), date.getMonth() - 1, date.getDay());
        this.setSelectedDay(selectedCal);
        return cell;
    }

    @Override
    protected Runnable createPageChangeTask() {
        return new Runnable() {
            @Override
            public void run() {
                CalendarPage currentSelectedPage = (CalendarPage) getCurrentScreenView();
                if (currentSelectedPage != null && dateActionListener != null) {
                    dateActionListener.onMonthChanged(currentSelectedPage.getMonth(),
                            currentSelectedPage.getYear());
                }
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click on a different cell selects it; a second click on the selected cell within the
        // double-tap timeout of the previous click reports a double click. lastClickTime is
        // updated on every click.
        long clickTime = System.currentTimeMillis();
        if (selectedView != view) {
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            selectedView = (CalendarCell) view;
            if (selectedView != null && selectedView.getDayInfo() != null) {
                CalendarDay3 daySelected = selectedView.getDayInfo();
                Calendar selectedCal = Calendar.getInstance();
                selectedCal.set(daySelected.getYear(), daySelected.getMonth() - 1, daySelected.getDay());
                this.setSelectedDay(selectedCal);
                selectedView.setSelected(true);
                dateActionListener.onDaySelected(daySelected, selectedView);
            }

        } else {
            if ((clickTime - this.lastClickTime) < ViewConfiguration.getDoubleTapTimeout()) {
                dateActionListener.onDayDoubleClicked(selectedView.getDayInfo(), selectedView);
            }
        }

        lastClickTime = clickTime;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (selectedView != view) {
            if (selectedView != null) {
                selectedView.setSelected(false);
            }
            selectedView = (CalendarCell) view;
            CalendarPage page = (CalendarPage) getCurrentScreenView();
            Calendar selectedCal = Calendar.getInstance();
            CalendarDay3 daySelected = selectedView.getDayInfo();
            // The year and month come from the current page and only the day number comes from the
            // cell.
            selectedCal.set(page.getYear(), page.getMonth() - 1, daySelected.getDay());
            this.setSelectedDay(selectedCal);
            selectedView.setSelected(true);
            dateActionListener.onDaySelected(daySelected, selectedView);
            dateActionListener.onDayLongClicked(selectedView.getDayInfo(), selectedView);
        }
        // Returning true consumes the long click, so no item click follows it.
        return true;
    }

    @Override
    public int getScreenSize(int index) {
        // A loaded page reports its real height; an unloaded month, counted from the current date,
        // is estimated as getDaysInMonth for that month times the grid cell height.
        int start = index - firstItemPosition;
        if (getChildAt(start) == null) {
            Calendar month = Calendar.getInstance();
            month.add(Calendar.MONTH, index);
            return CalendarDayInfoProvider.getDaysInMonth(month, false) * this.getGridCellHeight();
        }
        return getChildAt(start).getHeight();
    }

    @Override
    public int getScrollForScreen(int index) {
        if (index == 0) return 0;
        int start = index - firstItemPosition;
        View oldView = getChildAt(start);
        if (oldView == null) {
            // With orientation value 2, pages sit one view width apart, e.g. width 1000 and index
            // -3 give -3000.
            if (this.getOrientation() == 2) {
                return getWidth() * index;
            }
            // sum up the heights of the months between the current one and the target
            Calendar tempCal = Calendar.getInstance();
            int sum = 0;
            // Forward steps add the current month and then advance, while backward steps first go
            // back a month and then subtract it; so index 2 adds the current and next months, and
            // index -1 subtracts the previous month.
            while (index != 0) {
                if (index < 0) {
                    tempCal.add(Calendar.MONTH, -1);
                    sum -= CalendarDayInfoProvider.getDaysInMonth(tempCal, false);
                    index++;
                } else {
                    sum += CalendarDayInfoProvider.getDaysInMonth(tempCal, false);
                    index--;
                    tempCal.add(Calendar.MONTH, 1);
                }
            }
            return this.getGridCellHeight() * sum;
        } else {
            return getViewStart(oldView);
        }
    }

    @Override
    public int getFirstVisibleScreenIndex() {
        int scroll = getScroll();
        for (int i = 0, count = getChildCount(); i < count; i++) {
            View v = getChildAt(i);
            if (containsScroll(v)) {
                return (firstItemPosition + i);
            }
        }

        int index = 0;
        if (getOrientation() == 2) {
            // Rounds down, so scroll 1500 with width 1000 gives index 1, and -500 gives index -1.
            index = (int) Math.floor(scroll * 1f / getWidth());
        } else {
            Calendar tempCal = Calendar.getInstance();
            // The scroll is measured in cell heights and consumed month by month, and only months
            // passed completely are counted; e.g. 35 cells forward with a first month of 30 leaves
            // 5, giving 1, then subtracting 31 goes negative and stops at index 1.
            int offset = Math.abs(scroll) / this.getGridCellHeight();
            if (scroll < 0) {
                while (offset > 0) {
                    tempCal.add(Calendar.MONTH, -1);
                    offset -= CalendarDayInfoProvider.getDaysInMonth(tempCal, false);
                    if (offset >= 0) {
                        index--;
                    }
                }
            } else {
                while (offset > 0) {
                    offset -= CalendarDayInfoProvider.getDaysInMonth(tempCal, false);
                    tempCal.add(Calendar.MONTH, 1);
                    if (offset >= 0) {
                        index++;
                    }
                }
            }
        }
        return index;
    }
}

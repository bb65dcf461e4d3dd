/*
 * Shows a month calendar with a schedule list below it. Days covered by any loaded schedule get a
 * mark, and picking a day lists the schedules that overlap it. calendarInfos holds the loaded
 * schedules, with times in seconds since the epoch. getDataFromDb fills it with the user's own
 * calendars, and refreshData may append system calendars for the current owner. buildMarkedDays
 * turns that list into markedDays, which the month layout's day transformer reads on every lookup,
 * so markedDays must be rebuilt whenever calendarInfos changes. createEventContainer must run
 * before onDaySelected, because onDaySelected uses the list, adapter and empty view that
 * createEventContainer assigns.
 */
package com.tencent.wework.calendar.controller;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qmui.widget.QMUIEmptyView;
import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.wework.calendar.view.calendar.CalendarBaseLayout;
import com.tencent.wework.calendar.view.calendar.CalendarMonthLayout;
import com.tencent.wework.calendar.view.calendar.CalendarScheduleLayout;
import com.tencent.wework.calendar.view.calendar.pager.CalendarCell;
import com.tencent.wework.calendar.view.calendar.pager.CalendarMonthPager;
import com.tencent.wework.foundation.logic.Application;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.CalendarDay2;
import unnamed.CalendarDay3;
import unnamed.CalendarDayInfoProvider;
import unnamed.CalendarIndexListener;
import unnamed.CalendarInfoAdapter;
import unnamed.CalendarInfoCache;
import unnamed.ColorCompat;
import unnamed.ListUtils;
import unnamed.PermissionHelper;

public class CalendarMonthContainer extends CalendarScheduleLayout<CalendarMonthPager> {
    /**
     * Schedules currently in use. getDataFromDb clears and refills this list, so every reload
     * starts again from the user's own calendars.
     */
    private ArrayList<WWCalendarInfo> calendarInfos = ListUtils.newArrayList();
    private RecyclerView recyclerView;
    private QMUIEmptyView emptyView;
    private CalendarInfoAdapter adapter;
    private CalendarIndexListener indexListener;
    /**
     * Days to mark in the grid, with 1-based months. Each rebuild assigns a new set here, and the
     * transformer picks it up because it reads the field at call time.
     */
    private Set<CalendarDay2> markedDays = new HashSet<>();


    /**
     * Owner of the system calendars to merge. While it is 0, refreshData skips system calendars
     * until setOwnerIds supplies a non-zero id.
     */
    private int ownerId = 0;
    private int ownerType = 0;
    private boolean syncEnabled = false;


    public CalendarMonthContainer(Context context) {
        super(context);

        // Loads schedules and builds their marks during construction, so markedDays reflects the
        // stored calendars from the start.
        getDataFromDb();
        buildMarkedDays();
    }

    protected CalendarMonthLayout createMonthLayout() {
        CalendarMonthLayout calendarMonthLayout =  new CalendarMonthLayout(getContext());
        // A day is flagged when markedDays holds the same year, month and day. Year and month come
        // from the page being drawn, and the day comes from the cell.
        calendarMonthLayout.setCalendarDayInfoTransformer(new CalendarDayInfoProvider.DayInfoTransformer() {
            @Override
            public CalendarDay3 transform(CalendarDay3 calendarDay, int year, int month) {
                // Linear scan that stops at the first match. If nothing matches, marked ends
                // false; with an empty set the loop never runs and the day stays unmarked.
                Iterator<CalendarDay2> it = markedDays.iterator();
                boolean marked = false;
                int day = calendarDay.getDay();

                while (it.hasNext()) {
                    CalendarDay2 markedDay = it.next();
                    if (markedDay.year == year &&
                            markedDay.month == month &&
                            markedDay.day == day) {
                        marked = true;
                    } else {
                        marked = false;
                    }
                    if (marked) {
                        break;
                    }
                }

                calendarDay.setMarked(marked);
                return calendarDay;
            }
        });
        return calendarMonthLayout;
    }

    @Override
    protected CalendarBaseLayout createCalendarLayout() {
        return createMonthLayout();
    }

    @Override
    protected ViewGroup createEventContainer() {
        // The FrameLayout stacks the schedule list and the empty view over the same area.
        // onDaySelected shows one of them and hides the other.
        FrameLayout rootView = new FrameLayout(getContext());
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundResource(R.color.common_background_color);
        // Adds 16dp of top padding, converted to pixels.
        recyclerView.setPadding(0, AppUtils.dip2px(16.0F), 0, 0);
        adapter = new CalendarInfoAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Item taps are passed to the listener set through setOnCalendarIndexListener. If no
        // listener is set, taps are ignored.
        adapter.setOnCalendarInfoClickListener(new CalendarInfoAdapter.CalendarInfoClickListener() {
            @Override
            public void onCalendarInfoClicked(CalendarInfoAdapter.CalendarInfoViewHolder holder, WWCalendarInfo calendarInfo) {
                if (indexListener != null) {
                    indexListener.onCalendarItemClicked(calendarInfo);
                }
            }
        });
        // Default item params match the parent width, so each schedule row spans the whole list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        recyclerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.addView(recyclerView);

        emptyView = new QMUIEmptyView(getContext());
        emptyView.setBackgroundResource(R.color.common_background_color);
        // Stays hidden until a selected day turns out to have no schedules.
        emptyView.setVisibility(GONE);
        emptyView.setTitleColor(ColorCompat.getColor(getContext(), R.color.config_color_gray_6));
        emptyView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.addView(emptyView);

        return rootView;
    }

    @Override
    public void onDaySelected(CalendarDay3 calendarDay, View clickedView) {
        super.onDaySelected(calendarDay, clickedView);

        int year = calendarDay.getYear();
        int month = calendarDay.getMonth();

        ArrayList<WWCalendarInfo> list = ListUtils.newArrayList();
        Calendar start = Calendar.getInstance();
        // The day's month is 1-based while Calendar months are 0-based, hence month - 1. The
        // window runs from midnight of the day to midnight of the next. day + 1 past the month end
        // rolls over because Calendar is lenient by default, e.g. 31 January plus one gives 1
        // February.
        start.set(year, month - 1, calendarDay.getDay(), 0, 0, 0);
        Calendar end = Calendar.getInstance();
        end.set(year, month - 1, calendarDay.getDay() + 1, 0, 0, 0);

        // Both bounds are in whole seconds, matching the schedule times. Dividing by 1000 also
        // drops the millisecond field, which set() leaves untouched.
        long startSec = start.getTimeInMillis() / 1000;
        long endSec = end.getTimeInMillis() / 1000;

        // Collect the schedules that overlap the selected day.
        for (WWCalendarInfo info : calendarInfos) {
            long startTime = info.getStartTime();
            long endTime = info.getEndTime();

            // Three overlap cases: the schedule lies wholly inside the day; it starts before the
            // day and ends at or after its midnight; or it starts within the day and ends at or
            // after the next midnight. For a 00:00 to 24:00 window, 23:00 the day before to 01:00
            // hits the second case, and 22:00 to 02:00 the next day hits the third.
            if (startSec <= startTime && endTime <= endSec) {
                list.add(info);
            } else if (startTime < startSec && startSec <= endTime) {
                list.add(info);
            } else if (startTime < endSec && endSec <= endTime) {
                list.add(info);
            }
        }
        // An empty result shows the no-schedule text. Otherwise the adapter gets the new list and
        // the list becomes visible.
        if (list.isEmpty()) {
            recyclerView.setVisibility(GONE);
            emptyView.show(getResources().getString(R.string.calendar_no_schedule), null);
        } else {
            recyclerView.setVisibility(VISIBLE);
            emptyView.hide();
            adapter.setData(list);
        }
    }

    @Override
    protected int getCalendarPageMaxHeight() {
        // Leaves room for six rows of cells, the most a month grid can need.
        return CalendarCell.defaultCellHeight * 6;
    }

    public void setOnCalendarIndexListener(CalendarIndexListener listener) {
        indexListener = listener;
    }

    @Override
    public void refreshData() {
        // Restarts from the user's own calendars. The owner's system calendars are appended only
        // when the sync setting is on, calendar permission is granted and an owner is set.
        getDataFromDb();

        if (getEnableSyncSys() && ownerId != 0) {
            ArrayList<WWCalendarInfo> sysCalendars = CalendarInfoCache.getInstance().getCalendarRange(ownerId, ownerType);
            calendarInfos.addAll(sysCalendars);
        }

        // Marks are rebuilt from the merged list before the base class refresh runs.
        buildMarkedDays();
        super.refreshData();
    }

    public void setOwnerIds(int ownerId, int ownerType) {
        // Refreshes only when the owner actually changes. Calling with the current values,
        // including the initial 0 and 0, does nothing.
        if (this.ownerId != ownerId || this.ownerType != ownerType) {
            this.ownerId = ownerId;
            this.ownerType = ownerType;
            refreshData();
        }
    }

    /**
     * True only when the sync setting is on and the app holds calendar permission.
     * CalendarPermissionCtrlActivity uses the same check for its switch.
     */
    private boolean getEnableSyncSys() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getBool("KEY_BOOL_SYNC_SYS_CALENDAR")
                && PermissionHelper.hasCalendarPermission(AppUtils.appContext);
    }

    private void getDataFromDb() {
        calendarInfos.clear();

        ArrayList<WWCalendarInfo> myCalendars = CalendarInfoCache.getInstance().getMyCalendars();
        calendarInfos.addAll(myCalendars);
    }

    // Marks every day covered by a schedule, from its start day through its end day.
    private void buildMarkedDays() {
        markedDays = new HashSet<>();

        for (WWCalendarInfo info : calendarInfos) {
            CalendarDay2 start = new CalendarDay2();

            Calendar startCal = Calendar.getInstance();
            // Schedule times are in seconds, so they are scaled to milliseconds here; months are
            // stored 1-based.
            startCal.setTimeInMillis(info.getStartTime() * 1000);
            start.year = startCal.get(Calendar.YEAR);
            start.month = startCal.get(Calendar.MONTH) + 1;
            start.day = startCal.get(Calendar.DAY_OF_MONTH);

            // The start and end days are always added. This way a schedule that ends less than a
            // day after it starts still marks both of its days.
            markedDays.add(start);


            CalendarDay2 end = new CalendarDay2();

            Calendar endCal = Calendar.getInstance();
            endCal.setTimeInMillis(info.getEndTime() * 1000);
            end.year = endCal.get(Calendar.YEAR);
            end.month = endCal.get(Calendar.MONTH) + 1;
            end.day = endCal.get(Calendar.DAY_OF_MONTH);

            markedDays.add(end);

            // Steps forward 24 hours at a time from the start time and adds each step that still
            // lies before the end. For 1 March 10:00 to 3 March 09:00, the first step gives 2
            // March 10:00, which is added. The next gives 3 March 10:00, which is past the end and
            // stops the loop; 1 and 3 March were already added above.
            while (startCal.before(endCal)) {
                CalendarDay2 mid = new CalendarDay2();

                startCal.setTimeInMillis(startCal.getTimeInMillis() + 86400000L);

                if (startCal.before(endCal)) {
                    mid.year = startCal.get(Calendar.YEAR);
                    mid.month = startCal.get(Calendar.MONTH) + 1;
                    mid.day = startCal.get(Calendar.DAY_OF_MONTH);

                    markedDays.add(mid);
                }
            }
        }
    }
}

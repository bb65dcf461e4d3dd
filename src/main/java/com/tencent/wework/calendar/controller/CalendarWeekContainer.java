/*
 * Shows a week calendar above a two-tab pager that splits the selected day's schedules into
 * morning and afternoon lists. On construction and in refreshData it loads the user's calendars
 * from CalendarInfoCache and turns each start, end and spanned day into the scheduleDays set,
 * which the week layout's transformer reads to mark days that have schedules. Selecting a day
 * filters calendarInfos into morningInfos and afternoonInfos, and the visible tab's page layout
 * receives the matching list. Switching tabs passes the other list to the newly current page. Item
 * clicks go to the CalendarIndexListener and tab changes to the TabSelectListener.
 */
package com.tencent.wework.calendar.controller;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.qmui.widget.QMUITabSegment;
import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.wework.calendar.view.calendar.CalendarBaseLayout;
import com.tencent.wework.calendar.view.calendar.CalendarScheduleLayout;
import com.tencent.wework.calendar.view.calendar.CalendarWeekLayout;
import com.tencent.wework.calendar.view.calendar.pager.CalendarCell;
import com.tencent.wework.calendar.view.calendar.pager.CalendarWeekPager;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.BasePagerAdapter;
import unnamed.CalendarDay2;
import unnamed.CalendarDay3;
import unnamed.CalendarDayInfoProvider;
import unnamed.CalendarIndexListener;
import unnamed.CalendarInfoCache;
import unnamed.CalendarUtil;
import unnamed.ListUtils;
import unnamed.ScheduleAdapter;

/**
 * 周日程月历
 */
public class CalendarWeekContainer extends CalendarScheduleLayout<CalendarWeekPager> {

    /**
     * The two tabs of the event pager; each constant's position is both its pager index and its
     * tab index.
     */
    enum ContentPage {
        Morning(0), Afternoon(1);

        /**
         * Maps a pager index back to a page; any index other than 0 or 1 falls back to Morning.
         */
        public static ContentPage getPage(int position) {
            switch (position) {
                case 0:
                    return Morning;
                case 1:
                    return Afternoon;
                default:
                    return Morning;
            }
        }

        /**
         * Page count given to the pager adapter, equal to the number of constants.
         */
        public static final int SIZE = 2;
        private final int position;

        ContentPage(int pos) {
            position = pos;
        }

        public int getPosition() {
            return position;
        }
    }

    interface TabSelectListener {
        void onTabSelected(int position);
    }

    /**
     * All calendars loaded by getDataFromDb; onDaySelected filters this list by day.
     */
    private ArrayList<WWCalendarInfo> calendarInfos;
    /**
     * Every calendar day touched by a schedule, with months stored 1-based; buildScheduleDays
     * replaces the whole set each time it runs.
     */
    private Set<CalendarDay2> scheduleDays;
    /**
     * Page layouts created lazily by getPagerLayout and kept for reuse after the pager drops their
     * view.
     */
    private HashMap<ContentPage, ScheduleWeekPagerLayout> pagerLayouts = new HashMap<>();
    private ContentPage currentPage = ContentPage.Morning;
    /**
     * Points at either morningInfos or afternoonInfos, whichever matches currentPage after a tab
     * switch or day selection.
     */
    private ArrayList<WWCalendarInfo> currentInfos = ListUtils.newArrayList();
    private ArrayList<WWCalendarInfo> morningInfos = ListUtils.newArrayList(); // 上午日程集合
    private ArrayList<WWCalendarInfo> afternoonInfos = ListUtils.newArrayList(); // 下午日程集合
    private QMUITabSegment tabSegment;
    private ViewPager viewPager;
    private CalendarWeekContainer.TabSelectListener listener;
    private CalendarIndexListener indexListener;

    @Override
    protected CalendarBaseLayout createCalendarLayout() {
        return createWeekLayout();
    }

    /**
     * setupTabs needs tabSegment and viewPager, which only createEventContainer assigns, to be set
     * before it runs; those fields have no initializer, so values assigned during super(context)
     * are kept. buildScheduleDays must follow getDataFromDb because it iterates calendarInfos.
     */
    public CalendarWeekContainer(Context context) {
        super(context);

        setupTabs();
        getDataFromDb();
        buildScheduleDays();
    }

    /**
     * 创建周月历
     */
    protected CalendarWeekLayout createWeekLayout() {
        CalendarWeekLayout layout = new CalendarWeekLayout(getContext());
        layout.setCalendarDayInfoTransformer(new CalendarDayInfoProvider.DayInfoTransformer() {
            @Override
            public CalendarDay3 transform(CalendarDay3 day, int year, int month) {
                // The loop stops at the first entry whose year, month and day all match, so the
                // day is marked selected only if such an entry exists. The months in scheduleDays
                // are 1-based, so the month passed here must use the same base to match.
                int d = day.getDay();
                boolean isSchedule = false;
                for (CalendarDay2 tmpTime : scheduleDays) {
                    if (tmpTime.year == year && tmpTime.month == month && tmpTime.day == d) {
                        isSchedule = true;
                    } else {
                        isSchedule = false;
                    }
                    if (isSchedule) {
                        break;
                    }
                }
                day.setSelected(isSchedule);
                return day;
            }
        });
        return layout;
    }

    @Override
    protected ViewGroup createEventContainer() {
        // Inflated against this for layout params but not attached, leaving the caller to add the
        // returned view; the tab and pager references are captured here for setupTabs.
        LinearLayout v = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.calendar_week_event_layout,
                this, false);
        tabSegment = (QMUITabSegment) v.findViewById(R.id.week_tab_event);
        viewPager = (ViewPager) v.findViewById(R.id.week_viewpager);
        return v;
    }

    private void setupTabs() {
        // Opens on the half of the day the clock is in, without a scroll animation.
        currentPage = CalendarUtil.isBeforeNoon() ? ContentPage.Morning : ContentPage.Afternoon;
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setCurrentItem(currentPage.getPosition(), false);
        // 设置Tab内容
        QMUITabSegment.e itemMorning = new QMUITabSegment.e(getResources().getString(R.string.calendar_morning));
        QMUITabSegment.e itemAfternoon = new QMUITabSegment.e(getResources().getString(R.string.calendar_afternoon));
        // Tabs are added in Morning then Afternoon order so their indices match the ContentPage
        // positions.
        tabSegment.a(itemMorning);
        tabSegment.a(itemAfternoon);
        tabSegment.setupWithViewPager(viewPager, false);
        tabSegment.setMode(QMUITabSegment.MODE_FIXED);
        tabSegment.setIndicatorWidthAdjustContent(false);
        tabSegment.a(new QMUITabSegment.c_2() {
            @Override
            public void mR(int position) {
                // Resolves the reported position to a page, repoints currentInfos at that half's
                // list from the last day selection, and pushes it to the page's layout before
                // notifying the listener.
                if (position == ContentPage.Morning.getPosition()) {
                    currentPage = ContentPage.Morning;
                } else {
                    currentPage = ContentPage.Afternoon;
                }
                currentInfos = currentPage == ContentPage.Morning ? morningInfos : afternoonInfos;
                pagerLayouts.get(currentPage).update(currentInfos);

                if (null != listener) {
                    listener.onTabSelected(position);
                }
            }

            @Override
            public void mS(int position) {
            }

            @Override
            public void mT(int position) {
            }

            @Override
            public void mU(int position) {
            }
        });
    }

    private void getDataFromDb() {
        calendarInfos = CalendarInfoCache.getInstance().getMyCalendars();
    }

    private void buildScheduleDays() {
        scheduleDays = new HashSet<>();
        for (WWCalendarInfo info : calendarInfos) {
            // 获取每个日程的开始和结束日期
            CalendarDay2 arsTmp = new CalendarDay2();
            Calendar calendarBegin = Calendar.getInstance();
            // Start and end times are in seconds, hence the multiplication by 1000L in long
            // arithmetic.
            calendarBegin.setTimeInMillis(info.getStartTime() * 1000L);
            arsTmp.year = calendarBegin.get(Calendar.YEAR);
            arsTmp.month = calendarBegin.get(Calendar.MONTH) + 1;
            arsTmp.day = calendarBegin.get(Calendar.DAY_OF_MONTH);
            scheduleDays.add(arsTmp);

            CalendarDay2 endDayTmp = new CalendarDay2();
            Calendar calendarEnd = Calendar.getInstance();
            calendarEnd.setTimeInMillis(info.getEndTime() * 1000L);
            endDayTmp.year = calendarEnd.get(Calendar.YEAR);
            endDayTmp.month = calendarEnd.get(Calendar.MONTH) + 1;
            endDayTmp.day = calendarEnd.get(Calendar.DAY_OF_MONTH);
            scheduleDays.add(endDayTmp);

            // 日程跨天，每天都要高亮显示
            while (calendarBegin.before(calendarEnd)) {
                CalendarDay2 dayTmp = new CalendarDay2();
                // 24 * 60 * 60 * 1000 is 86,400,000, which fits in an int before being added to
                // the long millis.
                calendarBegin.setTimeInMillis(calendarBegin.getTimeInMillis() + 24 * 60 * 60 * 1000);
                if (calendarBegin.before(calendarEnd)) {
                    dayTmp.year = calendarBegin.get(Calendar.YEAR);
                    dayTmp.month = calendarBegin.get(Calendar.MONTH) + 1;
                    dayTmp.day = calendarBegin.get(Calendar.DAY_OF_MONTH);
                    scheduleDays.add(dayTmp);
                }
            }
        }
    }

    /**
     * Serves the two cached page layouts; the view itself is the page key, so isViewFromObject
     * compares by identity.
     */
    private BasePagerAdapter mPagerAdapter = new BasePagerAdapter() {
        @Override
        public int getCount() {
            return ContentPage.SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ContentPage page = ContentPage.getPage(position);
            // Reuses the cached layout, so a page removed in destroyItem comes back with its last
            // content.
            View view = getPagerLayout(page);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    private View getPagerLayout(ContentPage page) {
        // On first request for a page, creates its layout, wires item clicks to indexListener
        // (checked for null at click time), and caches it in pagerLayouts.
        ScheduleWeekPagerLayout layout = pagerLayouts.get(page);
        if (layout == null) {
            if (page == ContentPage.Morning) {
                layout = new ScheduleMorningPagerLayout(getContext());
            } else {
                layout = new ScheduleAfternoonPagerLayout(getContext());
            }
            layout.setActionListener(new ScheduleAdapter.ActionListener() {
                @Override
                public void onItemAction(ScheduleAdapter.ScheduleItemHolder holder, WWCalendarInfo info) {
                    if (null != indexListener) {
                        indexListener.onCalendarItemClicked(info);
                    }
                }
            });
            pagerLayouts.put(page, layout);
        }

        return layout;
    }

    @Override
    public void onDaySelected(CalendarDay3 kunDay, View view) {
        super.onDaySelected(kunDay, view);
        // Fresh lists replace the old ones instead of clearing them, so a list handed earlier to a
        // page layout is left as it was.
        currentInfos = ListUtils.newArrayList();
        morningInfos = ListUtils.newArrayList();
        afternoonInfos = ListUtils.newArrayList();

        int year = kunDay.getYear();
        int month = kunDay.getMonth();
        Calendar calendarBegin = Calendar.getInstance();
        calendarBegin.set(year, month - 1, kunDay.getDay(), 0, 0, 0);
        Calendar calendarEnd = Calendar.getInstance();
        // Calendar is lenient by default, so day + 1 past the month's end rolls over, e.g. Jan 31
        // gives Feb 1 00:00.
        calendarEnd.set(year, month - 1, kunDay.getDay() + 1, 0, 0, 0);

        // The six-argument set leaves milliseconds from getInstance in place; integer division by
        // 1000 drops them, giving whole seconds.
        long dayStart = calendarBegin.getTimeInMillis() / 1000;
        long dayEnd = calendarEnd.getTimeInMillis() / 1000;
        // Midpoint of the day in seconds, 43,200 s after dayStart on a 24-hour day, i.e. 12:00.
        long noon = (dayStart + dayEnd) / 2;
        for (WWCalendarInfo info : calendarInfos) {
            long eventStart = info.getStartTime();
            long eventEnd = info.getEndTime();
            boolean inDay = false;
            // An event counts for the day if it lies inside it, starts earlier and reaches
            // dayStart, or starts before dayEnd and runs to or past it.
            if (dayStart <= eventStart && eventEnd <= dayEnd) {
                inDay = true;
            } else if (eventStart < dayStart && dayStart <= eventEnd) {
                inDay = true;
            } else if (eventStart < dayEnd && dayEnd <= eventEnd) {
                inDay = true;
            }

            if (inDay) {
                // Starting at or before noon puts an event in the morning, and it also goes in the
                // afternoon if it ends after noon. Example: 09:00–11:00 is morning only,
                // 11:00–13:00 is in both, 14:00–15:00 is afternoon only, and an event from the
                // previous evening until 10:00 is morning only.
                if (eventStart <= noon) {
                    morningInfos.add(info);
                    if (noon < eventEnd) {
                        afternoonInfos.add(info);
                    }
                } else {
                    afternoonInfos.add(info);
                }
            }
        }

        currentInfos = currentPage == ContentPage.Morning ? morningInfos : afternoonInfos;
        // Only the current page's layout is updated; the other half reaches its layout when its
        // tab is chosen.
        ScheduleWeekPagerLayout layout = pagerLayouts.get(currentPage);
        layout.update(currentInfos);
    }

    @Override
    protected int getCalendarPageMaxHeight() {
        // Caps the calendar page at one default cell height.
        return CalendarCell.defaultCellHeight;
    }

    public void setOnCalendarIndexListener(CalendarIndexListener indexListener) {
        this.indexListener = indexListener;
    }

    @Override
    public void refreshData() {
        // The reload and rebuild come before super.refreshData so the new scheduleDays is in place
        // when the superclass runs.
        getDataFromDb();
        buildScheduleDays();
        super.refreshData();
    }

    /**
     * Receives the tab position after the page lists have been switched.
     */
    public void setListener(CalendarWeekContainer.TabSelectListener listener) {
        this.listener = listener;
    }

}

/*
 * Shows the work-log entries for one selected day, above a month calendar whose days are marked
 * from per-month summaries. The date comes from intent extras or falls back to today. onCreate
 * builds the UI, then requests the day's entries and the month summary through the WorkLogEngine
 * singleton; the code treats a non-null return as cached data and applies it at once, otherwise it
 * waits for a callback. Callbacks store their results in the engine but touch the screen only when
 * their date still matches the selected day or displayed month. All screen state lives in one
 * LogListState object, and LogListViews.updateView derives every visibility and label from it.
 */
package com.tencent.wework.enterprise.worklog.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import com.tencent.mail.calendar.model.MonthStatus;
import com.tencent.mail.calendar.view.CalendarScrollView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.worklog.model.JournalEntryId;
import com.tencent.wework.foundation.callback.IGetWorkLogListJavaCallback;
import com.tencent.wework.foundation.callback.IGetWorkLogSummaryJavaCallback;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.observer.IWorklogServiceObserver;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;

import unnamed.CalendarAdapter;
import unnamed.CalendarDay;
import unnamed.DateUtils3;
import unnamed.StringUtils2;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.ViewEventListener;
import unnamed.LogListAdapter;
import unnamed.WorkLogEngine;
import unnamed.JournalUtils;
import unnamed.ListItem;
import unnamed.JournalEntryItem;

/**
 * Registered as a worklog service observer in onCreate and unregistered in onDestroy, so
 * OnJournalDetailDataChanged only arrives while the activity is alive.
 */
public class LogListActivity extends SuperActivity implements IWorklogServiceObserver
{
    private static final String TAG = "LogListActivity";

    /**
     * Inherits year/month/day/showDateBar from SendOptions, where year/month/day is the selected
     * day. displayYear/displayMonth is the month the calendar shows, which can differ from the
     * selected day after the user pages through months.
     */
    class LogListState extends SendOptions
    {
        int displayYear;
        int displayMonth;

        /**
         * The same list instance is handed to the adapter via setData, and onItemClick indexes
         * into it. It must therefore be cleared and refilled in place rather than replaced.
         */
        List<ListItem> list = new ArrayList<>();
        boolean dateSelectorOpen = false;
        boolean animating = false;
        /**
         * True until the first time the date selector is opened and its container has been laid
         * out and measured.
         */
        boolean firstLayout = true;
        /**
         * Measured height of the calendar's current month. Zero means not measured yet, which
         * makes onClick skip the direct open/close animation. LayoutAnimation rewrites it on every
         * frame.
         */
        int monthHeight = 0;

        /**
         * True from a day request until its data arrives from the cache or the callback. While it
         * is set, updateView shows only the loading view.
         */
        boolean loading = false;
    }
    private LogListState state = new LogListState();

    /**
     * Owns every view reference and handles all UI events: top bar, clicks, list items and
     * calendar date actions. Its handlers change the outer state and then call updateView or a
     * loader.
     */
    class LogListViews
            implements View.OnClickListener,
            CalendarScrollView.IDateSelectorActionListener,
            TopBarView.OnButtonClickedListener,
            ViewEventListener
    {
        RecyclerView recyclerView;
        LogListAdapter adapter;
        TopBarView topBarView;
        TextView monthLabel;
        View cover;
        View calendarBox;
        View dateBar;
        View currentDateSelector;
        View calendarContainer;
        View prevDayContainer, nextDayContainer;
        TextView currentDate;
        CalendarScrollView calendarScrollView;
        CalendarAdapter calendarAdapter;
        EmptyViewStub emptyTip;
        View loadingView;

        public void initUI()
        {
            setContentView(R.layout.activity_log_list);

            topBarView = (TopBarView) findViewById(R.id.top_bar_view);
            topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
            topBarView.setButton(2, 0, R.string.work_log_list);
            topBarView.setOnButtonClickedListener(this);

            recyclerView = (RecyclerView) findViewById(com.tencent.R.id.list);
            recyclerView.setLayoutManager(new LinearLayoutManager(LogListActivity.this));
            recyclerView.setHasFixedSize(true);

            adapter = new LogListAdapter();
            adapter.setViewEventListener(this);
            recyclerView.setAdapter(adapter);

            cover = findViewById(com.tencent.R.id.cover);
            cover.setVisibility(View.INVISIBLE);
            cover.setOnClickListener(this);

            calendarScrollView = (CalendarScrollView) findViewById(R.id.calendar_scroll_view);
            calendarAdapter = new CalendarAdapter(LogListActivity.this);
            calendarAdapter.setOnItemClickListener(calendarScrollView);
            calendarAdapter.setType(4);
            // GregorianCalendar months are zero-based while state.month is 1-based, so a
            // state.month of 3 becomes 2 here. selectDay on the next line takes the 1-based value
            // unchanged.
            calendarAdapter.setDate(new GregorianCalendar(state.year, state.month - 1, state.day));
            calendarAdapter.selectDay(state.year, state.month, state.day);
            calendarScrollView.setAdapter(calendarAdapter);

            calendarScrollView.setDateActionListener(this);
            calendarScrollView.setSeletedDayChangeAuto(false);

            currentDateSelector = findViewById(R.id.current_date_selector);
            currentDateSelector.setOnClickListener(this);

            calendarContainer = findViewById(R.id.calendar_container);
            currentDate = (TextView) findViewById(R.id.current_date);

            prevDayContainer = findViewById(R.id.prev_day_container);
            prevDayContainer.setOnClickListener(this);
            nextDayContainer = findViewById(R.id.next_day_container);
            nextDayContainer.setOnClickListener(this);

            emptyTip = (EmptyViewStub) findViewById(R.id.empty_tip);
            emptyTip.trySetLayoutResource(EmptyViewStub.normalLayout);
            emptyTip.inflateAndApplyDefault()
                    .setImageResource(EmptyViewStub.iconId, R.drawable.work_log_empty)
                    .setTextResource(EmptyViewStub.descId, R.string.work_log_empty_list);

            calendarBox = findViewById(R.id.calendar_box);
            monthLabel = (TextView) findViewById(R.id.month_label);

            loadingView = findViewById(R.id.loading);

            dateBar = findViewById(R.id.date_bar);
        }

        /**
         * Must be called after any change to state, because nothing else syncs the views. It is
         * idempotent, so calling it repeatedly is harmless.
         */
        public void updateView()
        {
            if (state.showDateBar) {
                dateBar.setVisibility(View.VISIBLE);
            }else {
                dateBar.setVisibility(View.GONE);
            }

            // While the closing animation runs, dateSelectorOpen is already false. The animating
            // flag keeps the box and cover visible until the slide-out ends, when the close
            // listener calls updateView again to hide them.
            if (state.dateSelectorOpen) {
                cover.setVisibility(View.VISIBLE);
                calendarBox.setVisibility(View.VISIBLE);
            }else if (state.animating) {
                cover.setVisibility(View.VISIBLE);
                calendarBox.setVisibility(View.VISIBLE);
            }else {
                cover.setVisibility(View.GONE);
                calendarBox.setVisibility(View.GONE);
            }

            if (DateUtils3.isCurrentDate(state.year, state.month, state.day)) {
                currentDate.setText(R.string.today);
            }else {
                currentDate.setText(AppUtils.getString(R.string.work_log_year_month_day, state.year, state.month, state.day));
            }

            // Three outcomes: loading shows only the spinner; not loading with a null or empty
            // list shows only the empty tip; otherwise only the list is shown.
            if (state.loading) {
                emptyTip.hide();
            } else if (state.list == null || state.list.isEmpty()) {
                emptyTip.show();
            } else {
                emptyTip.hide();
            }

            if (state.loading) {
                recyclerView.setVisibility(View.GONE);
            } else if (state.list == null || state.list.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
            }

            if (state.loading) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }

            // The label follows the calendar's displayed month, not the selected day.
            monthLabel.setText(AppUtils.getString(R.string.work_log_year_month, state.displayYear, state.displayMonth));
        }

        /**
         * Picking a day updates the selection, closes the selector and loads that day.
         * loadDayJournal calls updateView, so no direct call is needed here.
         */
        @Override
        public void onSelectDate(int year, int month, CalendarDay day, View v)
        {
            LogUtil.info(TAG, "Views.onSelectDate ");
            state.year = year;
            state.month = month;
            state.day = day.getDay();
            calendarAdapter.selectDay(year, month, day.getDay());

            state.dateSelectorOpen = false;
            animateDateSelectorClose();

            loadDayJournal(state.year, state.month, state.day);
        }

        @Override
        public void onClickDay(CalendarDay day, View v)
        {

        }

        @Override
        public void onLongClickDate(int year, int month, CalendarDay day, View v)
        {

        }

        /**
         * The calendar height is animated from the last recorded height to the new month's height,
         * because months with more week rows are taller. Then the new month's summary and its
         * neighbours are requested, and the display month is recorded for the label and for
         * MessageFilter's check.
         */
        @Override
        public void onChangeMonth(int displayMonth, int displayYear)
        {
            LogUtil.info(TAG, "Views.onChangeMonth " + calendarScrollView.getCurrentMonthHeight() + " " + state.monthHeight);
            animateMonthHeight();

            loadMonthSummary(displayYear, displayMonth);

            state.displayYear = displayYear;
            state.displayMonth = displayMonth;
            updateView();
        }

        /**
         * One LayoutAnimation instance is reused and re-armed with fresh heights on each month
         * change.
         */
        private void animateMonthHeight()
        {
            if (monthAnimation == null) {
                monthAnimation = new LayoutAnimation();
            }
            monthAnimation.setDuration(300);
            monthAnimation.setHeights(state.monthHeight, calendarScrollView.getCurrentMonthHeight());
            calendarScrollView.startAnimation(monthAnimation);
        }

        @Override
        public void onClick(View view)
        {
            // Toggles the selector. A one-shot layout listener is added on each click; it records
            // the measured month height and removes itself on the next layout of the container.
            switch (view.getId()) {
                case R.id.current_date_selector:
                    state.dateSelectorOpen = !state.dateSelectorOpen;

                    calendarContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
                        {
                            state.monthHeight = calendarScrollView.getCurrentMonthHeight();
                            calendarContainer.removeOnLayoutChangeListener(this);
                            // On the first open, monthHeight was still 0, so the direct branch
                            // below skipped the animation; this runs it now. After 250 ms, which
                            // matches the animation duration, it pins the container height to the
                            // measured month height.
                            if (state.firstLayout) {
                                animateDateSelectorOpen();
                                views.calendarContainer.postDelayed(new Runnable() {
                                    @Override
                                    public void run()
                                    {
                                        ViewGroup.LayoutParams params = calendarContainer.getLayoutParams();
                                        params.height = state.monthHeight;
                                        calendarContainer.setLayoutParams(params);
                                    }
                                }, 250);

                                state.firstLayout = false;
                            }
                        }
                    });

                    // Before the first measurement the offset would be wrong, so animation is left
                    // to the layout listener above.
                    if (state.monthHeight != 0) {
                        if (state.dateSelectorOpen) {
                            animateDateSelectorOpen();
                        } else {
                            animateDateSelectorClose();
                        }
                    }

                    updateView();
                    StatisticsUtil.report(78502885, "log_record_time_click", 1);
                    break;
                // getPrevDate returns {year, month, day}. The calendar selection follows the new
                // day, but displayYear/displayMonth are left unchanged here.
                case R.id.prev_day_container: {
                    int[] result = JournalUtils.getPrevDate(state.year, state.month, state.day);
                    state.year = result[0];
                    state.month = result[1];
                    state.day = result[2];

                    loadDayJournal(state.year, state.month, state.day);
                    calendarAdapter.selectDay(state.year, state.month, state.day);
                    updateView();
                    StatisticsUtil.report(78502885, "log_record_time_click", 1);
                }
                break;
                // Mirror of the previous-day case, using getNextDate.
                case R.id.next_day_container: {
                    int[] result = JournalUtils.getNextDate(state.year, state.month, state.day);
                    state.year = result[0];
                    state.month = result[1];
                    state.day = result[2];

                    loadDayJournal(state.year, state.month, state.day);
                    calendarAdapter.selectDay(state.year, state.month, state.day);
                    updateView();
                    StatisticsUtil.report(78502885, "log_record_time_click", 1);
                }
                break;
                // Tapping the dimmed cover closes the selector. Control then falls into default,
                // which only breaks.
                case com.tencent.R.id.cover:
                    state.dateSelectorOpen = false;
                    animateDateSelectorClose();
                default:
                    break;
            }
        }

        @Override
        public void onTopBarViewButtonClicked(View buttonView, int buttonId)
        {
            switch (buttonId) {
                // Button 1 is the back arrow set up in initUI.
                case 1:
                    finish();
                default:
                    break;
            }
        }

        /**
         * The entry is stored in the engine under its id so the detail screen can fetch it by that
         * id. Request code 1 is the one onActivityResult checks. A position that is no longer in
         * the list is silently ignored.
         */
        @Override
        public void onItemClick(int position, View v, View handled)
        {
            try {
                ListItem item = state.list.get(position);
                if (item instanceof JournalEntryItem) {
                    WwJournal.JournalEntry entry = ((JournalEntryItem)item).entry;
                    JournalEntryId id = JournalEntryId.fromEntry(entry);
                    WorkLogEngine.getInstance().putJournalEntry(id, entry);

                    Intent intent = LogDetailActivity.createIntent(id, false);
                    startActivityForResult(intent, 1);
                    StatisticsUtil.report(78502885, "log_record_click", 1);
                }
            } catch (IndexOutOfBoundsException ignored) {
            }
        }

        @Override
        public boolean onItemLongClick(int position, View v, View handled)
        {
            return false;
        }

        /**
         * Animates the calendar container's layout height linearly: height = startHeight +
         * (toHeight - fromHeight) * interpolatedTime. For example, from 300 to 360 at time 0.5
         * gives 330. setHeights must be called before each start.
         */
        class LayoutAnimation
                extends Animation
        {
            private float fromHeight;
            private float toHeight;

            private float heightDelta = 0;

            private int startHeight = 0;

            private ViewGroup.LayoutParams layoutParams = null;

            public void setHeights(float fromHeight, float toHeight)
            {
                LogUtil.info(TAG, "LayoutAnimation.setParam from", fromHeight, "to", toHeight);
                this.fromHeight = fromHeight;
                this.toHeight = toHeight;
                this.heightDelta = this.toHeight - this.fromHeight;
                startHeight = (int)this.fromHeight;
            }

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t)
            {
                // Layout params are fetched on the first frame and reused on later frames.
                if (interpolatedTime == 0) {
                    layoutParams = calendarContainer.getLayoutParams();
                }

                layoutParams.height = (int)(startHeight + heightDelta * interpolatedTime);
                // Writing the current height back means an interrupted or later animation starts
                // from where this one left the container.
                state.monthHeight = layoutParams.height;
                calendarContainer.setLayoutParams(layoutParams);
            }
        }

        LayoutAnimation monthAnimation;

        /**
         * The box starts one full panel height above its resting place and slides to 0 while the
         * cover fades in. For example, with monthHeight 600, header 120 and label 90, it starts at
         * translationY -810.
         */
        void animateDateSelectorOpen()
        {
            AnimatorSet animatorSplit = new AnimatorSet();
            float offset = state.monthHeight + AppUtils.getDimensionPixelSize2(R.dimen.date_picker_haeder_height) + AppUtils.getDimensionPixelSize2(R.dimen.work_log_month_label_height);
            animatorSplit.playTogether(
                    ObjectAnimator.ofFloat(views.calendarBox, "translationY", new float[]{-offset, 0}),
                    ObjectAnimator.ofFloat(views.cover, "alpha", new float[]{0, 1})
            );
            animatorSplit.setDuration(250);
            animatorSplit.start();
        }

        /**
         * Reverse of the open animation. The listener sets animating for its duration so
         * updateView keeps the box and cover visible until the slide ends, then hides them.
         */
        void animateDateSelectorClose()
        {
            AnimatorSet animatorSplit = new AnimatorSet();
            float offset = state.monthHeight + AppUtils.getDimensionPixelSize2(R.dimen.date_picker_haeder_height) + AppUtils.getDimensionPixelSize2(R.dimen.work_log_month_label_height);
            animatorSplit.playTogether(
                    ObjectAnimator.ofFloat(views.calendarBox, "translationY", new float[]{0, -offset}),
                    ObjectAnimator.ofFloat(views.cover, "alpha", new float[]{1, 0})
            );
            animatorSplit.setDuration(250);
            animatorSplit.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator)
                {
                    state.animating = true;
                }

                @Override
                public void onAnimationEnd(Animator animator)
                {
                    state.animating = false;
                    updateView();
                }

                @Override
                public void onAnimationCancel(Animator animator)
                {

                }

                @Override
                public void onAnimationRepeat(Animator animator)
                {

                }
            });
            animatorSplit.start();
        }
    }
    private LogListViews views = new LogListViews();

    /**
     * -1 in any date field means unset, which makes onCreate fall back to today.
     */
    public static class SendOptions
    {
        // 日期
        public int year = -1;
        public int month = -1;
        public int day = -1;
        // 是否显示日期选择栏
        public boolean showDateBar = true;
    }

    /**
     * With null options no extras are written, so readIntentExtras keeps the defaults: today's
     * date and a visible date bar.
     */
    public static Intent newIntent(Context context, SendOptions sendOptions)
    {
        Intent intent = new Intent();
        intent.setClass(context, LogListActivity.class);

        if (sendOptions != null) {
            intent.putExtra("key_year", sendOptions.year);
            intent.putExtra("key_month", sendOptions.month);
            intent.putExtra("key_day", sendOptions.day);
            intent.putExtra("key_is_show_date_bar", sendOptions.showDateBar);
        }

        return intent;
    }

    /**
     * Each extra defaults to the current state value, so a missing key leaves that field
     * unchanged.
     */
    private void readIntentExtras()
    {
        state.year = getIntent().getIntExtra("key_year", state.year);
        state.month = getIntent().getIntExtra("key_month", state.month);
        state.day = getIntent().getIntExtra("key_day", state.day);
        state.showDateBar = getIntent().getBooleanExtra("key_is_show_date_bar", state.showDateBar);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 1 comes from onItemClick. Result 1001 reloads both the selected day and its
        // month. Control falls into default, which only breaks.
        switch (requestCode) {
            case 1:
                if (resultCode == 1001) {
                    loadDayJournal(state.year, state.month, state.day);
                    loadMonthSummary(state.year, state.month);
                }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        readIntentExtras();

        // If any one field is unset, the whole date is replaced by today's date. The date is
        // formatted as yyyy-MM-dd and split on '-'; Integer.valueOf turns a part such as "05" into
        // 5.
        if (state.year == -1 || state.month == -1 || state.day == -1) {
            String[] ymd = StringUtils2.formatDate("yyyy-MM-dd", System.currentTimeMillis()).split("-");
            state.year = Integer.valueOf(ymd[0]);
            state.month = Integer.valueOf(ymd[1]);
            state.day = Integer.valueOf(ymd[2]);
        }

        // The calendar initially shows the selected day's month.
        state.displayYear = state.year;
        state.displayMonth = state.month;

        // initUI must run before the loads, because they write to views.adapter and
        // views.calendarAdapter.
        views.initUI();
        views.updateView();
        loadDayJournal(state.year, state.month, state.day);
        loadMonthSummary(state.year, state.month);

        WorkflowApplyService.getService().AddWorklogServiceObserver(this);
    }

    /**
     * The neighbouring months are requested only when the engine holds no status for them. The
     * requested month is always requested. A non-null return is applied to the calendar
     * immediately; otherwise MessageFilter applies the result later, if that month is still
     * displayed.
     */
    private void loadMonthSummary(int year, int month)
    {
        LogUtil.info(TAG, "LogListActivity.loadAnyMonthSummary ym: ", year, month);

        int[] next = DateUtils3.nextMonth(year, month);
        int[] prev = DateUtils3.previousMonth(year, month);

        if (WorkLogEngine.getInstance().getMonthStatus(next[0], next[1]) == null) {
            WorkLogEngine.getInstance().requestMonthSummary(next[0], next[1], new MessageFilter(next[0], next[1]));
        }

        if (WorkLogEngine.getInstance().getMonthStatus(prev[0], prev[1]) == null) {
            WorkLogEngine.getInstance().requestMonthSummary(prev[0], prev[1], new MessageFilter(prev[0], prev[1]));
        }

        MonthStatus cache = WorkLogEngine.getInstance().requestMonthSummary(year, month, new MessageFilter(year, month));
        if (cache != null) {
            LogUtil.info(TAG, "LogListActivity.onCreate cache got it");
            views.calendarAdapter.setStatus(cache);
            views.calendarAdapter.setDirty();
            views.calendarAdapter.notifyDataSetChanged();
        }
    }

    private void loadDayJournal(int year, int month, int day)
    {
        LogUtil.info(TAG, "LogListActivity.loadAnyDayJournal ", year, month, day);

        // Set before the request so updateView shows the spinner. It is cleared below on a cache
        // hit, or by WorkLogListCallback.
        state.loading = true;

        // The callback captures the requested date so a late result for a day the user has moved
        // away from can be recognised.
        List<WwJournal.JournalEntry> cache = WorkLogEngine.getInstance().requestDayWorkLog(year, month, day, new WorkLogListCallback(year, month, day));
        if (cache != null) {
            LogUtil.info(TAG, "LogListActivity.loadAnyDayJournal cache got !!");

            state.loading = false;
            state.list.clear();
            for (WwJournal.JournalEntry s : cache) {
                JournalEntryItem item = new JournalEntryItem(s);
                state.list.add(item);
            }
            views.adapter.setData(state.list);
            views.adapter.notifyDataSetChanged();
        }

        views.updateView();
    }

    @Override
    protected void onDestroy()
    {
        // Clears the engine's cached day entries and month statuses, so the next time this screen
        // opens it requests them again.
        WorkLogEngine.getInstance().clearDayEntries();
        WorkLogEngine.getInstance().clearMonthStatus();

        WorkflowApplyService.getService().RemoveWorklogServiceObserver(this);
        super.onDestroy();
    }

    /**
     * Receives one day's entry list. It caches the list in the engine for any day, but updates the
     * screen only for the currently selected day.
     */
    class WorkLogListCallback implements IGetWorkLogListJavaCallback
    {
        int year;
        int month;
        int day;

        public WorkLogListCallback(int year, int month, int day)
        {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        @Override
        public void onResult(int errorCode, List<WwJournal.JournalEntry> list)
        {
            LogUtil.info(TAG, "GetWorkLogListCallbackImpl.onResult ec: ", errorCode, " ymd: ", year, month, day, "list: ", list == null ? "null" : list.size());

            try {
                if (errorCode == 0) {
                    List<WwJournal.JournalEntry> oldList = WorkLogEngine.getInstance().getDayEntries(year, month, day);
                    int old = oldList == null ? 0 : oldList.size();
                    int current = list == null ? 0 : list.size();
                    // The condition holds only when exactly one count is zero, so the day's
                    // calendar mark can flip either way. For example, old 0 and current 2 gives 2
                    // > 0 and 0 * 2 == 0, so the month is refreshed. Old 3 and current 0 also
                    // refreshes. Old 3 and current 1 does not, because 3 * 1 != 0. Old 0 and
                    // current 0 does not, because the sum is 0.
                    if (old + current > 0 && old * current == 0) { // 老的一条都没有，现在下来多了就刷新 monthStatus
                        loadMonthSummary(year, month);
                    }

                    if (list != null) {
                        // Sorts newest first: rhs - lhs is positive when rhs was created later,
                        // which places rhs before lhs.
                        Collections.sort(list, new Comparator() {
                            @Override
                            public int compare(Object o, Object t1)
                            {
                                return compareEntries((WwJournal.JournalEntry) o, (WwJournal.JournalEntry) t1);
                            }

                            public int compareEntries(WwJournal.JournalEntry lhs, WwJournal.JournalEntry rhs)
                            {
                                return rhs.createtime - lhs.createtime;
                            }
                        });
                    }

                    // Cached even when this is not the selected day, so navigating there later can
                    // hit the cache in loadDayJournal.
                    WorkLogEngine.getInstance().putDayEntries(year, month, day, list);

                    if (state.year == year && state.month == month && state.day == day) { // 不是显示的这一天就不管了
                        state.loading = false;
                        state.list.clear();
                        for (WwJournal.JournalEntry entry : list) {
                            JournalEntryItem item = new JournalEntryItem(entry);
                            state.list.add(item);
                        }
                        views.adapter.setData(state.list);
                        views.adapter.notifyDataSetChanged();
                    }
                } else if (state.year == year && state.month == month && state.day == day) {
                    state.loading = false;
                    state.list.clear();
                    views.adapter.setData(state.list);
                    views.adapter.notifyDataSetChanged();
                }

                views.updateView();
            }catch (Throwable e) {
                LogUtil.error(TAG, "fuck", e);
            }
        }
    }

    /**
     * Receives one month's journal summaries and converts them into a MonthStatus with one slot
     * per day of the month.
     */
    class MessageFilter implements IGetWorkLogSummaryJavaCallback
    {
        int year;
        int month;

        public MessageFilter(int year, int month)
        {
            this.year = year;
            this.month = month;
        }

        @Override
        public void onResult(int errorCode, List<WwJournal.JournalSummary> summaries)
        {
            LogUtil.info(TAG, "GetWorkLogSummaryCallbackImpl.onResult errorCode:", errorCode, "ym: ", year, month, "list: ", summaries == null ? "null" : summaries.size());
            if (errorCode == 0 && summaries != null) {
                MonthStatus status = new MonthStatus(year, month);
                for (WwJournal.JournalSummary s : summaries) {
                    // journaltime is in seconds, hence the multiplication by 1000 before
                    // formatting the day of the month. Day 15 lands in dayStatus[14]. Type 1 marks
                    // the day OK; any other type marks it NONE.
                    int day = Integer.valueOf(StringUtils2.formatDate("dd", (long)s.journaltime * 1000));
                    if (s.type == 1) {
                        status.dayStatus[day - 1] = MonthStatus.Status.OK;
                    } else {
                        status.dayStatus[day - 1] = MonthStatus.Status.NONE;
                    }
                }

                // Every month's status is cached, including prefetched neighbours, so later month
                // changes can hit the cache.
                WorkLogEngine.getInstance().putMonthStatus(year, month, status);

                // Compared with the displayed month; other months are only cached.
                if (state.displayYear == year && state.displayMonth == month) {
                    views.calendarAdapter.setStatus(status);
                    views.calendarAdapter.setDirty();
                    views.calendarAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Detail data changed elsewhere, so the selected day's list is reloaded.
     */
    @Override
    public void OnJournalDetailDataChanged()
    {
        LogUtil.info(TAG, "LogListActivity.OnJournalDetailDataChanged ");
        loadDayJournal(state.year, state.month, state.day);
    }
}

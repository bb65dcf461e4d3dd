/*
 * Shows a month calendar of attendance markers and, below it, the check-in records for one
 * selected day, with a header line for that day's schedule. Creating the screen, picking a date or
 * changing month starts asynchronous requests. A month query turns check-ins into per-day
 * OK/EXCEPTION markers, DayRecordTask turns check-ins and pairs into list items, and
 * ScheduleInfoTask supplies the header text. Results go into two caches keyed by yyyyMM and
 * yyyyMMdd integers. Each callback updates the visible calendar or list only if its date still
 * matches selectedDate, whose DayData is shared by the list adapter, the header and item clicks.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.mail.calendar.model.MonthStatus;
import com.tencent.mail.calendar.view.CalendarScrollView;
import com.tencent.mail.calendar.view.TimePicker;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.attendance.view.AttendanceRecordHeaderView;
import com.tencent.wework.foundation.callback.IQueryAttendanceRecordsCallBack;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.CalendarCheckinDataPairInfo;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendance.CalendarCheckinDataPair;
import com.tencent.wework.foundation.model.pb.WwAttendance.CheckinData;
import com.tencent.wework.foundation.model.pb.WwAttendance.ScheduleInfo;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.CalendarAdapter;
import unnamed.CalendarDay;
import unnamed.CheckinItem;
import unnamed.CheckinUtils;
import unnamed.AsyncRequestTask;
import unnamed.TimeoutTracker;
import unnamed.OutsideRecordListAdapter;
import unnamed.DateUtils3;
import unnamed.StringUtils2;
import unnamed.LogUtil;
import unnamed.AppUtils;

/**
 * 考勤记录界面
 */
public class AttendanceRecordActivity extends SuperActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CalendarScrollView.DateActionListener, CalendarScrollView.TimeLineViewListener, TimePicker.OnTimeChangedListener,
        TopBarView.OnButtonClickedListener {

    /**
     * Created in initUI. Every change pushed to it (selected date, month status) is followed by
     * setDirty and then notifyDataSetChanged.
     */
    private CalendarAdapter calendarAdapter = null;
    /**
     * Created in onCreate before initUI, because initUI sets it on the ListView. It is handed
     * selectedDate.dayData.records, which may be null.
     */
    private OutsideRecordListAdapter recordAdapter = null;
    private ViewHolder views = new ViewHolder();
    /**
     * Starts from the DateParams defaults of -1, which initDate replaces. onSelectDate replaces
     * dayData with a cached entry or a fresh DayData, so it can be the same object that is stored
     * in dayDataCache.
     */
    private SelectedDayState selectedDate = new SelectedDayState(); // 选中的日期数据
    private ExpandAnimation expandAnimation = new ExpandAnimation();
    /**
     * Shared engine used for the month query and the schedule query. The day query goes to
     * AttendanceService directly.
     */
    private AttendanceEngine attendanceEngine = AttendanceEngine.getInstance();
    /**
     * The only day query this activity tracks. restartDayQuery cancels it before replacing it.
     */
    private DayRecordTask dayRecordTask = null;
    /**
     * MonthStatus per month, keyed by toMonthKey. onChangeMonth shows the cached entry at once,
     * before the fresh month query answers.
     */
    private HashMap<Integer, MonthStatus> monthStatusCache = new HashMap<>();
    /**
     * DayData per day, keyed by toDayKey. Filled by handleDayRecords (records) and
     * ScheduleInfoTask (rule type and schedule). Cleared in full whenever a month query returns a
     * non-null attendance array, which also drops entries for other months.
     */
    private HashMap<Integer, DayData> dayDataCache = new HashMap<>();
    /**
     * Month-grid height last applied to emptyBox. onChangeMonth compares against it to decide
     * whether to animate. onWindowFocusChanged and every ExpandAnimation frame update it.
     */
    private int lastMonthHeight = 0;
    /**
     * Time in milliseconds of the last item click that got through the debounce. 0 means no click
     * yet.
     */
    private long lastClickTime = 0;

    /**
     * With null params no extras are written, and initDate then falls back to today. The same
     * happens when any field is left at its -1 default.
     */
    public static Intent createIntent(Context context, DateParams dateParams) {
        Intent intent = new Intent();
        intent.setClass(context, AttendanceRecordActivity.class);
        if (dateParams != null) {
            intent.putExtra("key_year", dateParams.year);
            intent.putExtra("key_month", dateParams.month);
            intent.putExtra("key_day", dateParams.day);
        }
        return intent;
    }

    /**
     * Each extra defaults to the current selectedDate value, which is -1 from DateParams. If any
     * of the three is still -1, all three are replaced together by today's date. Today is found by
     * formatting now as yyyy-MM-dd and splitting on '-', so month and day are 1-based: "…-07-09"
     * gives month 7, day 9.
     */
    private void initDate() {
        Intent intent = getIntent();
        selectedDate.year = intent.getIntExtra("key_year", selectedDate.year);
        selectedDate.month = intent.getIntExtra("key_month", selectedDate.month);
        selectedDate.day = intent.getIntExtra("key_day", selectedDate.day);

        if (selectedDate.year == -1 || selectedDate.month == -1 || selectedDate.day == -1) {
            String[] detailDate = StringUtils2.formatDate("yyyy-MM-dd", System.currentTimeMillis()).split("-");
            selectedDate.year = Integer.valueOf(detailDate[0]);
            selectedDate.month = Integer.valueOf(detailDate[1]);
            selectedDate.day = Integer.valueOf(detailDate[2]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.info("AttendanceRecordActivity:attendance", "onCreate");

        // Must exist before initUI runs, because initUI attaches it to the list.
        recordAdapter = new OutsideRecordListAdapter(this);

        setContentView(R.layout.activity_attendance_record);
        // initUI creates calendarAdapter, and initDate fills selectedDate. Both must run before
        // the calendar and request calls below, which read them.
        initUI();
        initDate();

        // 刷新日历
        calendarAdapter.setSelectedDate(selectedDate.year, selectedDate.month, selectedDate.day);
        calendarAdapter.setDirty();
        calendarAdapter.notifyDataSetChanged();

        // 发起请求并更新日历
        requestMonthRecords(selectedDate.year, selectedDate.month);

        // 刷新每日记录
        restartDayQuery(selectedDate.year, selectedDate.month, selectedDate.day);

        // 刷新当日排班信息
        ScheduleInfoTask scheduleInfoTask = new ScheduleInfoTask();
        // A new, untracked task per call. Unlike DayRecordTask, an earlier one is not cancelled;
        // its result is filtered by the date check in onScheduleInfoResult.
        scheduleInfoTask.setDate(selectedDate.year, selectedDate.month, selectedDate.day);
        scheduleInfoTask.start();

        // Hands over whatever the selected DayData holds now. handleDayRecords replaces it once
        // the day query answers for this date.
        recordAdapter.setData(selectedDate.dayData.records);
        recordAdapter.notifyDataSetInvalidated();
    }

    // 触发对当日的考勤记录查询...
    private void restartDayQuery(int year, int month, int day) {
        if (dayRecordTask != null) {
            dayRecordTask.cancel();
        }
        dayRecordTask = new DayRecordTask();
        dayRecordTask.setDate(year, month, day);
        dayRecordTask.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.info("AttendanceRecordActivity:attendance", "onDestroy");

        // Both caches live only as long as this activity; nothing here persists them.
        monthStatusCache.clear(); // 清空月考勤状态缓存(每日考勤点)
        dayDataCache.clear();
    }

    private void initUI() {
        views.topBarView = (TopBarView) findViewById(R.id.top_bar_view);
        // Button slot 1 gets the back icon, matching id 1 in onTopBarViewButtonClicked.
        views.topBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        views.topBarView.setOnButtonClickedListener(this);

        views.dateText = (ConfigurableTextView) findViewById(R.id.date);

        views.calendarScrollView = (CalendarScrollView) findViewById(R.id.calendar_scroll_view);
        calendarAdapter = new CalendarAdapter(this);
        // The scroll view is the adapter's item click listener, and this activity is the scroll
        // view's date and time-line listener. These listeners are how onSelectDate and
        // onChangeMonth are reached.
        calendarAdapter.setOnItemClickListener(views.calendarScrollView);
        calendarAdapter.setType(3);
        views.calendarScrollView.setAdapter(calendarAdapter);
        views.calendarScrollView.setDateActionListener(this);
        views.calendarScrollView.setTimeLineViewListener(this);
        views.calendarScrollView.setSeletedDayChangeAuto(false);

        views.listView = (ListView) findViewById(R.id.lv_checkin_list);
        views.listView.setAdapter(recordAdapter);
        views.listView.setOnItemClickListener(this);

        views.emptyBox = findViewById(R.id.empty_box);
        // Created once and reused. Only updateView attaches it to the list, and only for rule type
        // 2.
        views.headerView = new AttendanceRecordHeaderView(this);
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Sets the year-month title from selectedDate, then rebuilds the optional list header. The
     * header text depends on two things: whether the selected day is today, and whether
     * scheduleInfo is null, has scheduleId > 0, or has scheduleId <= 0. That gives six possible
     * strings. For example, a past day whose scheduleId is 0 uses the relax template filled with
     * the day number.
     */
    private void updateView() {
        views.dateText.setText(AppUtils.getString(R.string.attendance_year_month_template, selectedDate.year, selectedDate.month));

        // Removing the header first means repeated calls never stack headers, and any rule type
        // other than 2 leaves the list without one.
        views.listView.removeHeaderView(views.headerView);

        if (selectedDate.dayData != null) {
            switch (selectedDate.dayData.ruleType) {
                case 2:

                    String headerText;
                    if (DateUtils3.isCurrentDate(selectedDate.year, selectedDate.month, selectedDate.day)) {
                        if (selectedDate.dayData.scheduleInfo != null) {
                            if (selectedDate.dayData.scheduleInfo.scheduleId > 0) {
                                headerText = getString(R.string.attendance_record_schedule_header_text_template_today, new String(selectedDate.dayData.scheduleInfo.scheduleName));
                            } else {
                                headerText = getString(R.string.attendance_record_schedule_header_text_template_relax_today);
                            }
                        } else {
                            headerText = getString(R.string.attendance_record_schedule_header_text_no_schedule_today);
                        }
                    } else {
                        if (selectedDate.dayData.scheduleInfo != null) {
                            if (selectedDate.dayData.scheduleInfo.scheduleId > 0) {
                                headerText = getString(R.string.attendance_record_schedule_header_text_template, selectedDate.day, new String(selectedDate.dayData.scheduleInfo.scheduleName));
                            } else {
                                headerText = getString(R.string.attendance_record_schedule_header_text_template_relax, selectedDate.day);
                            }
                        } else {
                            headerText = getString(R.string.attendance_record_schedule_header_text_no_schedule, selectedDate.day);
                        }
                    }
                    views.headerView.setText(headerText);
                    views.listView.addHeaderView(views.headerView);
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * The callback builds a MonthStatus with every slot NONE, then marks one slot per visible
     * check-in. A check-in with an exception sets EXCEPTION. A normal one turns NONE into OK but
     * never turns EXCEPTION back into OK, so any exception on a day wins. The result is cached
     * under the month key and shown only if the selection is still in that month. A non-zero
     * errorCode is only reported; the cache is left as it was.
     */
    private void requestMonthRecords(final int year, final int month) {
        LogUtil.info("AttendanceRecordActivity:attendance", "requestMonthCheckInRecord year:", year, "month:", month);

        attendanceEngine.requestMonthCheckInRecord(year, month, new IQueryAttendanceRecordsCallBack() {

            @Override
            public void onResult(int errorCode, Attendance[] attendances, CalendarCheckinDataPairInfo[] pairInfos, int sourceType) {

                LogUtil.info("AttendanceRecordActivity:attendance", String.format(Locale.CHINA, "AttendanceRecordActivity.onResult ec: %s sour: %s",
                        errorCode, sourceType));

                if (errorCode == 0) {
                    final MonthStatus monthStatus = new MonthStatus(year, month);
                    // 31 slots cover the longest month. Slots past the month's last day stay NONE.
                    for (int i = 0; i < 31; i++) {
                        monthStatus.dayStatus[i] = MonthStatus.Status.NONE;
                    }

                    if (attendances != null) {
                        // 重新构造 每日考勤记录 本地缓存
                        dayDataCache.clear();

                        for (Attendance attendance : attendances) {
                            try {
                                final WwAttendance.CheckinData checkinData = WwAttendance.CheckinData.parseFrom(attendance.nativeGetInfo());
                                LogUtil.info("AttendanceRecordActivity:attendance",
                                        "AttendanceRecordActivity.requestMonthCheckInRecord.onResult ", CheckinUtils.DebugStrings.describeCheckinData(checkinData));

                                if (!checkinData.notVisible) {
                                    // 图标对应那天
                                    int pos;
                                    if (CheckinUtils.isWorkType(checkinData.checkinType)) {
                                        // Work-type check-ins are shifted back 4 hours before the
                                        // day is taken. A work check-in at 02:00 on the 10th
                                        // formats as day 09, giving slot 8. Only the day-of-month
                                        // is used, so pos falls in 0..30.
                                        pos = Integer.valueOf(StringUtils2.formatDate("dd", subtractOffset(checkinData.checkinTime * 1000L))) - 1;
                                    } else {
                                        pos = Integer.valueOf(StringUtils2.formatDate("dd", checkinData.checkinTime * 1000L)) - 1;
                                    }

                                    if (checkinData.exceptionType == 0) {
                                        switch (monthStatus.dayStatus[pos]) {
                                            case NONE:
                                            case OK:
                                                monthStatus.dayStatus[pos] = MonthStatus.Status.OK;
                                                break;
                                            case EXCEPTION:
                                                monthStatus.dayStatus[pos] = MonthStatus.Status.EXCEPTION;
                                                break;
                                        }
                                    } else {
                                        monthStatus.dayStatus[pos] = MonthStatus.Status.EXCEPTION;
                                    }
                                }
                            } catch (Exception e) {
                                // A record that fails to parse is logged and skipped, and the rest
                                // of the month is still marked.
                                LogUtil.info("AttendanceRecordActivity:attendance", "onResult ", e);
                            }
                        }
                    }

                    // 加入月状态缓存
                    monthStatusCache.put(toMonthKey(monthStatus.year, monthStatus.month), monthStatus);

                    // The month may have changed while the request was in flight. In that case the
                    // result is only cached, and onChangeMonth reads it on a later visit.
                    if (selectedDate.year == year && selectedDate.month == month) {
                        // 更新日历显示
                        calendarAdapter.setMonthStatus(monthStatus);
                        calendarAdapter.setDirty();
                        calendarAdapter.notifyDataSetChanged();
                    }
                } else {
                    StatisticsUtil.report(78502376, "attendance_checkin_errorcode", errorCode);
                }
            }
        });
    }

    /**
     * Builds "y-m-d" without padding, takes the parsed time as the day's start in milliseconds,
     * and converts it to seconds. It then asks for the inclusive range [start, start + 86399], one
     * 24-hour window. Both ends are narrowed to int seconds for the service call.
     */
    private void queryDayRecords(int year, int month, int day, IQueryAttendanceRecordsCallBack callBack) {
        final long aDayTimestamp = StringUtils2.parseDate(year + "-" + month + "-" + day) / 1000;
        AttendanceService.getService().QueryAttendanceRecordDetail((int) aDayTimestamp, (int) aDayTimestamp + 24 * 3600 - 1, callBack);
    }

    /**
     * Turns the raw arrays into list items and shows them if the day is still selected. It then
     * stores them in dayDataCache under the requested day's key, but only if the first record
     * yields a non-zero key.
     */
    private void handleDayRecords(int year, int month, int day, Attendance[] attendances, CalendarCheckinDataPairInfo[] pairInfos) {

        LogUtil.info("AttendanceRecordActivity:attendance", "handleAnyDayCheckinRecords attendance:", attendances == null ? "null" : attendances.length,
                "pairs:", pairInfos == null ? "null" : pairInfos.length);
        LogUtil.info("AttendanceRecordActivity:attendance", "handleAnyDayCheckinRecords date:", year, month, day);

        List<CheckinData> checkinDataList = new ArrayList<>();
        List<CalendarCheckinDataPair> pairList = new ArrayList<>();

        if (attendances != null) {
            for (Attendance checkin : attendances) {
                try {
                    // Check-ins that fail to parse, or are marked notVisible, are left out. Only
                    // visible check-ins reach buildRecordItems and the cache key.
                    final CheckinData checkinData = CheckinData.parseFrom(checkin.nativeGetInfo());

                    if (!checkinData.notVisible) {
                        checkinDataList.add(checkinData);
                    }
                } catch (Exception e) {
                    LogUtil.info("AttendanceRecordActivity:attendance", "handleAnyDayCheckinRecords ", e);
                }
            }
        }

        if (pairInfos != null) {
            for (CalendarCheckinDataPairInfo pair : pairInfos) {
                try {
                    // A pair that fails to parse is logged and dropped. The remaining pairs are
                    // still used.
                    final CalendarCheckinDataPair dataPair = WwAttendance.CalendarCheckinDataPair.parseFrom(pair.nativeGetInfo());
                    pairList.add(dataPair);
                } catch (InvalidProtocolBufferNanoException e) {
                    LogUtil.info("AttendanceRecordActivity:attendance", "handleAnyDayCheckinRecords ", e);
                }
            }
        }

        // 设置当前日记录
        final List<CheckinItem> records = buildRecordItems(checkinDataList, pairList);

        // Compares the date this request was made for with the current selection. A late answer
        // for a previously selected day is cached below but not shown.
        if (isSameDate(year, month, day, selectedDate.year, selectedDate.month, selectedDate.day)) {
            LogUtil.info("AttendanceRecordActivity:attendance", "handleAnyDayCheckinRecords isSameDay true, update list");
            // This writes into the selected DayData object. When onSelectDate took that object
            // from the cache, the cached entry receives the same records.
            selectedDate.dayData.records = records;
            recordAdapter.setData(selectedDate.dayData.records);
            recordAdapter.notifyDataSetInvalidated();
        } else {
            LogUtil.info("AttendanceRecordActivity:attendance", "handleAnyDayCheckinRecords isSameDay false, don't update list");
        }

        // The first record's own timestamp only decides whether anything is cached. The entry is
        // kept under the requested date. 0 means there was nothing to derive it from.
        int matchKey = 0;
        if (checkinDataList.size() != 0) {
            final CheckinData checkinData = checkinDataList.get(0);
            // 工作时间类型的打卡时间先往前挪 4 小时再取日期
            if (CheckinUtils.isWorkType(checkinData.checkinType)) {
                // The same 4-hour shift as in the month view.
                matchKey = toDateKey(subtractOffset(checkinData.checkinTime * 1000L));
            } else {
                matchKey = toDateKey(checkinData.checkinTime * 1000L);
            }
        } else if (pairList.size() != 0) {
            // Without visible check-ins, the first pair's onData decides the key. It always gets
            // the 4-hour shift. A pair with no onData leaves the key at 0.
            final CalendarCheckinDataPair dataPair = pairList.get(0);
            if (dataPair.onData != null) {
                matchKey = toDateKey(subtractOffset(dataPair.onData.checkinTime * 1000L));
            }
        }

        // A key of 0 means neither list gave a timestamp, so an empty day is never cached.
        // Reselecting that day starts from an empty DayData until the query answers again.
        if (matchKey != 0) {
            matchKey = toDayKey(year, month, day);
            LogUtil.info("AttendanceRecordActivity:attendance", "handleAnyDayCheckinRecords generated cache key:", matchKey);
            // An existing entry is reused so that the rule type and schedule written by
            // ScheduleInfoTask survive. Only records is replaced.
            DayData dayData = dayDataCache.get(matchKey);
            if (dayData == null) {
                LogUtil.info("AttendanceRecordActivity:attendance", "handleAnyDayCheckinRecords key:", matchKey, "current cache is empty, new a empty data");
                dayData = new DayData();
            } else {
                LogUtil.info("AttendanceRecordActivity:attendance", "handleAnyDayCheckinRecords key:", matchKey, "current cache is not empty");
            }
            dayData.records = records;

            // 加入缓存
            dayDataCache.put(matchKey, dayData);
        } else {
            LogUtil.info("AttendanceRecordActivity:attendance", "handleAnyDayCheckinRecords generated key was 0, don't add in cache");
        }
    }

    private boolean isSameDate(int year1, int month1, int day1, int year2, int month2, int day2) {
        return year1 == year2 && month1 == month2 && day1 == day2;
    }

    /**
     * Item types: 0 is a paired check-in, 1 separates paired items from type-3 check-ins, 4 is a
     * type-3 check-in, 2 is appended after any non-empty list, and 3 is the sole item when nothing
     * was found. For example, one pair with on and off data plus two type-3 check-ins gives on,
     * off, 1, 4, 4, 2 (six items). One type-3 check-in with no pairs gives 4, 2, with no
     * separator.
     */
    private List<CheckinItem> buildRecordItems(List<CheckinData> checkinList, List<CalendarCheckinDataPair> pairList) {
        final List<CheckinItem> itemList = new ArrayList<>();

        if (pairList != null) {
            for (CalendarCheckinDataPair calPair : pairList) {
                // 没有上班数据或类型为 3 的配对不显示
                if (calPair.onData == null || calPair.onData.checkinType == 3) {
                    continue;
                }

                if (calPair.onData != null) {
                    // Each pair adds its on item, then its off item when offData is present. Both
                    // get the pair's own work time. The sort below decides their final order.
                    final CheckinItem onItem = CheckinItem.fromCheckinData(0, calPair.onData, calPair.onWorktime);
                    StringUtils2.formatDate("HH:mm", onItem.checkinTime * 1000L);
                    itemList.add(onItem);
                }

                if (calPair.offData != null) {
                    final CheckinItem offItem = CheckinItem.fromCheckinData(0, calPair.offData, calPair.offWorktime);
                    StringUtils2.formatDate("HH:mm", offItem.checkinTime * 1000L);
                    itemList.add(offItem);
                }
            }
        }

        // 配对完按时间升序排序
        Collections.sort(itemList, new Comparator<CheckinItem>() {

            @Override
            public int compare(CheckinItem lhs, CheckinItem rhs) {
                // Unrestrained check-in types sort by the raw checkinData time. Other types sort
                // by the item's checkinTime. The subtraction compares second counts, so the result
                // is ascending.
                final int l = CheckinUtils.isUnrestrainType(lhs.checkinData.checkinType) ? lhs.checkinData.checkinTime : lhs.checkinTime;
                final int r = CheckinUtils.isUnrestrainType(rhs.checkinData.checkinType) ? rhs.checkinData.checkinTime : rhs.checkinTime;
                return l - r;
            }
        });

        // 类型为 3 的记录单独排在最后
        final List<CheckinData> muteList = new ArrayList<>();
        if (checkinList != null) {
            for (CheckinData checkin : checkinList) {
                if (checkin.checkinType == 3) {
                    muteList.add(checkin);
                }
            }
        }
        Collections.sort(muteList, new Comparator<CheckinData>() {

            @Override
            public int compare(CheckinData lhs, CheckinData rhs) {
                // Type-3 check-ins are ordered by their own checkinTime, ascending.
                return lhs.checkinTime - rhs.checkinTime;
            }
        });

        // The type-1 separator is added only when both groups have entries.
        if (!muteList.isEmpty() && itemList.size() > 0) {
            itemList.add(CheckinItem.fromCheckinData(1, null, 0));
        }

        for (CheckinData checkinData : muteList) {
            itemList.add(CheckinItem.fromCheckinData(4, checkinData, 0));
        }

        // The trailer is added after type-3 items as well, so any non-empty list ends with a
        // type-2 item.
        if (itemList.size() > 0) {
            itemList.add(CheckinItem.fromCheckinData(2, null, 0));
        }

        // 无考勤记录
        if (itemList.size() == 0) {
            // Reached only when no pair and no type-3 check-in produced an item, so the returned
            // list is never empty.
            itemList.add(CheckinItem.fromCheckinData(3, null, 0));
        }

        return itemList;
    }

    /**
     * Subtracts 4 hours (14,400,000 ms). A time of 03:59 falls on the previous date, while 04:00
     * keeps its own date.
     */
    private long subtractOffset(long source) {
        return source - (4 * 3600 * 1000);
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        // Id 1 closes the screen. Id 2 scrolls the calendar to today, but initUI only sets button
        // 1.
        switch (id) {
            case 1:
                finish();
                break;
            case 2:
                views.calendarScrollView.scrollToToday();
                break;
        }
    }

    @Override
    public void onSelectDate(int year, int month, CalendarDay calendarDay, View view) {
        final String date = CheckinUtils.DebugStrings.formatDate(year, month, calendarDay.getDay());
        LogUtil.info("AttendanceRecordActivity:attendance", "onSelectDate", date);

        selectedDate.year = year;
        selectedDate.month = month;
        selectedDate.day = calendarDay.getDay();

        // Reports only when the chosen day is not today. Today is read the same way as in
        // initDate.
        String[] todayDetailDate = StringUtils2.formatDate("yyyy-MM-dd", System.currentTimeMillis()).split("-");
        if (Integer.valueOf(todayDetailDate[0]) != selectedDate.year || Integer.valueOf(todayDetailDate[1]) != selectedDate.month
                || Integer.valueOf(todayDetailDate[2]) != selectedDate.day) {
            StatisticsUtil.report(78502610, "check_data_notoday", 1);
        }

        final int matchKey = toDayKey(year, month, calendarDay.getDay());
        DayData dayData = dayDataCache.get(matchKey);
        if (dayData == null) {
            LogUtil.info("AttendanceRecordActivity:attendance", "onSelectDate", matchKey, "data from cache is null");
            // A fresh DayData has ruleType 1, so updateView shows no header until ScheduleInfoTask
            // writes rule type 2.
            selectedDate.dayData = new DayData();
            recordAdapter.setData(null);
        } else {
            LogUtil.info("AttendanceRecordActivity:attendance", "onSelectDate", matchKey, "data from cache is not null");
            selectedDate.dayData = dayData;
            recordAdapter.setData(selectedDate.dayData.records);
        }
        recordAdapter.notifyDataSetInvalidated();

        // 重新发起查询,获取最新数据
        restartDayQuery(year, month, calendarDay.getDay());

        // 刷新当日排班信息
        ScheduleInfoTask scheduleInfoTask = new ScheduleInfoTask();
        scheduleInfoTask.setDate(selectedDate.year, selectedDate.month, selectedDate.day);
        scheduleInfoTask.start();

        // Runs with the cached rule type and schedule, if any. ScheduleInfoTask calls updateView
        // again when its answer for this date arrives.
        updateView();
    }

    @Override
    public void onDateClick(CalendarDay calendarDay, View view) {
    }

    @Override
    public void onDateLongClick(int year, int month, CalendarDay calendarDay, View view) {
    }

    @Override
    public void onChangeMonth(int month, int year) {
        // Only year and month change here; selectedDate.day keeps its previous value.
        LogUtil.info("AttendanceRecordActivity:attendance", "onChangeMonth month:", month, "year:", year, "height:", views.calendarScrollView.getCurrentMonthHeight());
        StatisticsUtil.report(78502610, "slide_month_view", 1);
        selectedDate.year = year;
        selectedDate.month = month;

        // The grid height can differ between months. emptyBox is animated only when it no longer
        // matches the height last applied.
        if (views.calendarScrollView.getCurrentMonthHeight() != lastMonthHeight) {
            animateListHeight();
        }

        updateView();

        MonthStatus monthStatus = monthStatusCache.get(toMonthKey(year, month));
        // May pass null when this month has not been fetched yet. requestMonthRecords then
        // supplies the status.
        calendarAdapter.setMonthStatus(monthStatus);
        calendarAdapter.setDirty();
        calendarAdapter.notifyDataSetChanged();

        // 发起初请求并更新日历
        requestMonthRecords(year, month);
    }

    @Override
    public void onCurrentItemChanged(int currentItem) {
    }

    @Override
    public void onTimeChanged(TimePicker picker, int hourOfDay, int minute) {
        LogUtil.info("AttendanceRecordActivity:attendance", "onTimeChanged");
    }

    /**
     * Pads year to 4 digits and month to 2, then parses the result. Year 1234 with month 5 gives
     * 123405.
     */
    private int toMonthKey(int year, int month) {
        return Integer.parseInt(String.format("%04d%02d", year, month));
    }

    /**
     * Same scheme with two more digits for the day. Year 1234, month 5, day 6 gives 12340506,
     * which still fits in an int.
     */
    private int toDayKey(int year, int month, int day) {
        return Integer.parseInt(String.format("%04d%02d%02d", year, month, day));
    }

    /**
     * Gives the same yyyyMMdd shape as toDayKey, taken from a millisecond timestamp.
     */
    private int toDateKey(long timeMillis) {
        return Integer.parseInt(StringUtils2.formatDate("yyyyMMdd", timeMillis));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.info("AttendanceRecordActivity:attendance", "onItemClick position:", position);
        // Positions count list headers. Subtracting them means a tap on the schedule header
        // (negative result) is ignored.
        position -= views.listView.getHeaderViewsCount();
        if (position >= 0) {
            // Debounce: a click at t is accepted, one at t+800 ms is ignored, and one at t+1200 ms
            // is accepted. lastClickTime is updated only on paths that reach the end, not when the
            // method returns early.
            if (lastClickTime == 0 || System.currentTimeMillis() - lastClickTime > 1000) {
                CheckinItem item = selectedDate.dayData.records.get(position);
                switch (item.type) {
                    case 0:
                    case 4:
                        // Types 0 and 4 open the detail screen unless their state is 2. The type-1
                        // separator does nothing. Other types only refresh lastClickTime.
                        if (item.state != 2) {
                            AttendanceRecordDetailActivity.RecordData recordData = new AttendanceRecordDetailActivity.RecordData();
                            recordData.checkinData = item.checkinData;
                            // Request code 1 is the one onActivityResult checks for.
                            startActivityForResult(AttendanceRecordDetailActivity.createIntent(this, recordData), 1);
                            StatisticsUtil.report(78502610, "check_attendance_detalis", 1);
                            break;
                        }
                        return;
                    case 1:
                        return;
                    default:
                        break;
                }
                lastClickTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * RESULT_OK from the detail screen re-runs the day query for whatever date is selected now. A
     * cancel changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case RESULT_OK:
                        // 刷新考勤记录
                        restartDayQuery(selectedDate.year, selectedDate.month, selectedDate.day);

                        break;
                    case RESULT_CANCELED:
                        break;
                }
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs on every focus change, gained or lost. It sets emptyBox to the current month-grid
        // height without animation and records that height as the baseline.
        ViewGroup.LayoutParams params = views.emptyBox.getLayoutParams();
        params.height = views.calendarScrollView.getCurrentMonthHeight();
        views.emptyBox.setLayoutParams(params);

        lastMonthHeight = views.calendarScrollView.getCurrentMonthHeight();
    }

    /**
     * Animates emptyBox over 500 ms by the difference between the new grid height and the last
     * applied one. Going from 500 to 600 gives +100; a shorter month gives a negative delta.
     */
    private void animateListHeight() {

        LogUtil.info("AttendanceRecordActivity:attendance", "__AnimationLayout month height:", views.calendarScrollView.getCurrentMonthHeight(),
                "height:", lastMonthHeight);

        expandAnimation.setDuration(500);
        expandAnimation.setHeightDelta((float) (views.calendarScrollView.getCurrentMonthHeight() - lastMonthHeight));
        views.emptyBox.startAnimation(expandAnimation);
    }

    // expandAnimation

    class ExpandAnimation extends Animation {
        private float heightDelta = 0;
        private int startHeight = 0;
        private ViewGroup.LayoutParams params = null;

        public void setHeightDelta(float heightDelta) {
            this.heightDelta = heightDelta;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            if (interpolatedTime == 0) {
                params = views.emptyBox.getLayoutParams();
                startHeight = params.height;
            }

            lastMonthHeight = params.height = (int) (startHeight + heightDelta * interpolatedTime);
            views.emptyBox.setLayoutParams(params);
        }
    }

    // dayRecordTask

    class DayRecordTask extends AsyncRequestTask implements IQueryAttendanceRecordsCallBack {

        private int mYear;
        private int mMonth;
        private int mDay;

        public DayRecordTask() {
            setRunMode(2);
        }

        public void setDate(int year, int month, int day) {
            this.mYear = year;
            this.mMonth = month;
            this.mDay = day;
        }

        @Override
        protected void onTimeout() {
        }

        @Override
        protected void onStart() {
            LogUtil.info("AttendanceRecordActivity:attendance", "ReqAnyDayCheckinRecord.work 开始请求某天的考勤记录...", mYear, mMonth, mDay);
            queryDayRecords(mYear, mMonth, mDay, this);
        }

        @Override
        public void onResult(int errorCode, Attendance[] attendances, CalendarCheckinDataPairInfo[] pairInfos, int sourceType) {
            LogUtil.info("AttendanceRecordActivity:attendance", String.format(Locale.CHINA, "ReqAnyDayCheckinRecord.onResult ec: %s ymd: %s sour: %s",
                    errorCode, CheckinUtils.DebugStrings.formatDate(mYear, mMonth, mDay), sourceType));

            // Callbacks with sourceType 0 are dropped before the timeout is cancelled. Only a
            // later callback with another source gets parsed.
            if (sourceType == 0) {
                LogUtil.info("AttendanceRecordActivity:attendance", "ReqAnyDayCheckinRecord.onResult db callback skip");
                return;
            }

            // 取消请求超时监听.
            if (cancelTimeout()) {
            }

            if (errorCode == 0) {
                // 解析结果
                handleDayRecords(mYear, mMonth, mDay, attendances, pairInfos);
            } else {
                // A failed query only reports the error code. The list and the cache keep their
                // previous contents.
                StatisticsUtil.report(78502376, "attendance_checkin_errorcode", errorCode);
            }
        }
    }

    // scheduleInfoTask

    class ScheduleInfoTask extends TimeoutTracker implements AttendanceEngine.ScheduleInfoCallback {

        /**
         * Fallback values, used only if setDate is not called; both callers in this activity call
         * setDate before start.
         */
        private int mYear = 2016;
        private int mMonth = 1;
        private int mDay = 1;

        public void setDate(int year, int month, int day) {
            this.mYear = year;
            this.mMonth = month;
            this.mDay = day;
        }

        @Override
        protected void onStart() {
            Time calendarTime = new Time();
            // android.text.format.Time months are 0-based, so the 1-based month is reduced by one.
            calendarTime.set(mDay, mMonth - 1, mYear);
            LogUtil.info("AttendanceRecordActivity:attendance", "ReqScheduleInfo.work 开始请求排班信息... ", mYear, mMonth, mDay);
            AttendanceEngine.requestScheduleInfo(calendarTime, this);
        }

        @Override
        public void onScheduleInfoResult(int errorCode, int ruleType, ScheduleInfo scheduleInfo) {
            recordTimeout();

            LogUtil.info("AttendanceRecordActivity:attendance", "ReqScheduleInfo.onResult:", CheckinUtils.DebugStrings.formatDate(mYear, mMonth, mDay),
                    " errorCode:", errorCode, " ruleType:", ruleType, " scheduleInfo:", CheckinUtils.DebugStrings.describeScheduleInfo(scheduleInfo));

            if (errorCode == 0) {
                // The schedule is written onto the current selection only if it is the requested day.
                if (isSameDate(mYear, mMonth, mDay, selectedDate.year, selectedDate.month, selectedDate.day)) {
                    // If the selected DayData is the cached entry for this date, this and the
                    // cache update below write to the same object.
                    selectedDate.dayData.scheduleInfo = scheduleInfo;
                    selectedDate.dayData.ruleType = ruleType;
                }

                int matchKey = toDayKey(mYear, mMonth, mDay);
                DayData dayData = dayDataCache.get(matchKey);
                if (dayData == null) {
                    LogUtil.info("AttendanceRecordActivity:attendance", "onResult 缓存为空, new一个新的数据");
                    // A new entry holds the schedule with records still null, so onSelectDate
                    // hands null records to the adapter until the day query fills them.
                    dayData = new DayData();
                }
                dayData.ruleType = ruleType;
                dayData.scheduleInfo = scheduleInfo;

                // 更新备份缓存
                dayDataCache.put(matchKey, dayData);

                if (isSameDate(mYear, mMonth, mDay, selectedDate.year, selectedDate.month, selectedDate.day)) {
                    LogUtil.info("AttendanceRecordActivity:attendance", "ReqScheduleInfo.onResult isSameDay true, updateView");
                    updateView();
                } else {
                    LogUtil.info("AttendanceRecordActivity:attendance", "ReqScheduleInfo.onResult isSameDay false, don't updateView");
                }
            } else {
                // A failed query is only reported. The header keeps its previous rule type and
                // schedule.
                StatisticsUtil.report(78502376, "attendance_checkin_errorcode", errorCode);
            }
        }
    }

    /**
     * 视图
     */
    class ViewHolder {
        TopBarView topBarView;
        ConfigurableTextView dateText;
        CalendarScrollView calendarScrollView;
        ListView listView;
        View emptyBox;
        AttendanceRecordHeaderView headerView;
    }

    /**
     * 日期参数
     */
    public static class DateParams {
        /**
         * 年
         */
        public int year = -1;
        /**
         * 月
         */
        public int month = -1;
        /**
         * 日
         */
        public int day = -1;
    }

    /**
     * 选中日期数据
     */
    static final class SelectedDayState extends DateParams {
        /**
         * 当天数据
         */
        DayData dayData = new DayData();
    }

    /**
     * 每天的数据 (记录 和 排班信息)
     */
    public static final class DayData {
        /**
         * 当天打卡记录
         */
        List<CheckinItem> records = null;
        /**
         * 排班规则类型 (对应请求信息中的ruleType)
         */
        int ruleType = 1;
        /**
         * 排班信息
         */
        ScheduleInfo scheduleInfo = null;
    }
}

/*
 * Shows a schedule's start and end as date, time and optional lunar-date text in a vertical
 * layout. The layout is one of two XML layouts, for single-day or cross-day events. setTime works
 * out whether either end lies outside the current year, whether both ends fall on one date, and
 * whether they share a clock time. It stores the single-day flag, rebuilds the children through
 * initUI, and then fills them using the private setters. Until setTime is called, the view shows
 * only the layout's default text.
 */
package com.tencent.wework.enterprise.mail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhengwu.wuhan.R;

import java.util.Calendar;

import unnamed.DateUtils2;
import unnamed.LunarFormatter;
import unnamed.ScheduleDateFormat;

/**
 * 日程详情页面时间显示的控件，单天日程和跨天日程使用不同的布局。
 */
public class ScheduleTimeReadView extends LinearLayout {
    // 开始和结束在同一天
    private boolean singleDay;
    // 当前日历显示农历信息
    private boolean showLunar;

    // 时间
    private TextView startDateView;
    private TextView startTimeView;
    private TextView endDateView;
    private TextView endTimeView;

    // 农历
    private TextView startLunarView;
    private TextView endLunarView;

    /**
     * singleDay is still false here, so the cross-day layout is inflated.
     */
    public ScheduleTimeReadView(Context context) {
        super(context);
        initUI();
    }

    public ScheduleTimeReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    /**
     * Called again from setTime after singleDay changes. The six fields are rebound each time, so
     * they always point at children of the current layout.
     */
    private void initUI() {
        setOrientation(VERTICAL);
        // Clears the previous layout first. Otherwise a second inflate would stack both layouts,
        // and id lookups could return the older children.
        removeAllViews();
        if (singleDay) {
            LayoutInflater.from(getContext()).inflate(R.layout.schedule_time_item_read_singleday_layout, this, true);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.schedule_time_item_read_crossday_layout, this, true);
        }

        startDateView = (TextView) findViewById(R.id.timeStartFirst);
        startTimeView = (TextView) findViewById(R.id.timeStartSecond);
        endDateView = (TextView) findViewById(R.id.timeEndFirst);
        endTimeView = (TextView) findViewById(R.id.timeEndSecond);
        startLunarView = (TextView) findViewById(R.id.timeStartLunar);
        endLunarView = (TextView) findViewById(R.id.timeEndLunar);
    }

    /**
     * startTime and endTime are epoch milliseconds. For all-day events, the end is pulled back one
     * second before dates are compared. An all-day event from 10 Mar 00:00 to 11 Mar 00:00
     * therefore becomes 10 Mar 23:59:59 and counts as single-day.
     */
    public void setTime(long startTime, long endTime, boolean allDay, boolean showLunar) {
        Calendar startCal = Calendar.getInstance();
        startCal.setTimeInMillis(startTime);
        Calendar endCal = Calendar.getInstance();
        endCal.setTimeInMillis(endTime);
        // 判断是否跨年
        Calendar now = Calendar.getInstance();
        // Computed from the unadjusted end. An all-day event on 31 Dec ending at 00:00 on 1 Jan of
        // the next year gives otherYear true, even though the adjusted end stays in the current
        // year.
        boolean otherYear = now.get(Calendar.YEAR) != startCal.get(Calendar.YEAR) ||
                now.get(Calendar.YEAR) != endCal.get(Calendar.YEAR);

        if (allDay) {
            endCal.add(Calendar.SECOND, -1);
        }
        // 开始结束在同一天
        boolean singleDay = startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)
                && startCal.get(Calendar.MONTH) == endCal.get(Calendar.MONTH)
                && startCal.get(Calendar.DATE) == endCal.get(Calendar.DATE);
        // 开始结束在同一时间点
        boolean singleTime = startCal.get(Calendar.HOUR_OF_DAY) == endCal.get(Calendar.HOUR_OF_DAY)
                && startCal.get(Calendar.MINUTE) == endCal.get(Calendar.MINUTE);

        // Must be stored before initUI, which reads this field to pick the layout.
        this.singleDay = singleDay;
        this.showLunar = showLunar;
        // 初始化布局
        initUI();

        // 时间区域
        if (allDay) {
            // A single-day all-day event shows one date with its weekday and the all-day label.
            // Both end views are hidden.
            if (singleDay) {
                // 单天全天显示具体日期
                setDateAndTime(startDateView, otherYear, startCal);
                startTimeView.setText(R.string.calendar_schedule_isallday_title);
                startTimeView.setTextSize(16);
                endDateView.setVisibility(GONE);
                endTimeView.setVisibility(GONE);
            } else {
                // 跨天全天显示开始和结束日期
                setDate(startDateView, otherYear, startCal);
                // In the cross-day all-day case, the second slot of each end shows the weekday
                // name instead of a clock time.
                setClockText(startTimeView, startCal);
                setDate(endDateView, otherYear, endCal);
                setClockText(endTimeView, endCal);
            }
        } else {
            // 显示具体时间
            setDateAndTime(startDateView, otherYear, startCal);
            // The clock text uses the raw millisecond value, not the calendar.
            setTimestampText(startTimeView,startTime);
            // singleTime compares only hour and minute, so it is combined with singleDay. A start
            // and end 24 hours apart still show both ends.
            if (singleTime && singleDay) {
                // 单点时间，不显示第二个时间
                endDateView.setVisibility(GONE);
                endTimeView.setVisibility(GONE);
            } else {
                setDateAndTime(endDateView, otherYear, endCal);
                setTimestampText(endTimeView,endTime);
            }
        }

        // 农历区域
        if (showLunar) {
            // The lunar text is built from the raw millisecond values, except the cross-day all-day
            // end, which uses the adjusted end calendar. When showLunar is false, the lunar views
            // keep their layout defaults.
            if (allDay) {
                // Only the single-day form adds the prefix before the lunar date. Its size drops
                // to 13 when another year is involved.
                if (singleDay) {
                    startLunarView.setVisibility(VISIBLE);
                    startLunarView.setText("农历 " + LunarFormatter.formatLunar(startTime, otherYear));
                    // 跨年显示小字号
                    startLunarView.setTextSize(otherYear ? 13 : 16);
                    endLunarView.setVisibility(GONE);
                } else {
                    startLunarView.setVisibility(VISIBLE);
                    startLunarView.setText(LunarFormatter.formatLunar(startTime, otherYear));
                    startLunarView.setTextSize(16);
                    endLunarView.setVisibility(VISIBLE);
                    // Uses the adjusted calendar, so an all-day end falling exactly at midnight
                    // reports the lunar date of the last covered day.
                    endLunarView.setText(LunarFormatter.formatLunar(endCal.getTimeInMillis(), otherYear));
                    endLunarView.setTextSize(16);
                }
            } else {
                if (singleDay) {
                    // 单天只显示开始，不显示结束
                    startLunarView.setVisibility(VISIBLE);
                    startLunarView.setText("农历 " + LunarFormatter.formatLunar(startTime, otherYear));
                    // 跨年显示小字号
                    startLunarView.setTextSize(otherYear ? 13 : 16);
                    endLunarView.setVisibility(GONE);
                    endLunarView.setText(LunarFormatter.formatLunar(endTime, otherYear));
                    // 跨年显示小字号
                    endLunarView.setTextSize(otherYear ? 13 : 16);
                } else {
                    // 跨天显示开始和结束
                    startLunarView.setVisibility(VISIBLE);
                    startLunarView.setText(LunarFormatter.formatLunar(startTime, otherYear));
                    // 跨年显示小字号
                    startLunarView.setTextSize(otherYear ? 13 : 16);
                    endLunarView.setVisibility(VISIBLE);
                    endLunarView.setText(LunarFormatter.formatLunar(endTime, otherYear));
                    // 跨年显示小字号
                    endLunarView.setTextSize(otherYear ? 13 : 16);
                }
            }
        }
    }

    /**
     * Uses the full-day format when otherYear is true and month-day otherwise. Both use size 16.
     */
    private void setDate(TextView dateView, boolean otherYear, Calendar cal) {
        if (otherYear) {
            dateView.setText(ScheduleDateFormat.formatDay(cal));
            dateView.setTextSize(16);
        } else {
            dateView.setText(ScheduleDateFormat.formatMonthDay(cal));
            dateView.setTextSize(16);
        }
    }

    /**
     * Same date choice as setDate, followed by a space and the weekday name. The other-year form
     * is set at 13 and the current-year form at 16.
     */
    private void setDateAndTime(TextView dateView, boolean otherYear, Calendar cal) {
        if (otherYear) {
            dateView.setText(ScheduleDateFormat.formatDay(cal) + " " + ScheduleDateFormat.getWeekDayName(cal));
            dateView.setTextSize(13);
        } else {
            dateView.setText(ScheduleDateFormat.formatMonthDay(cal) + " " + ScheduleDateFormat.getWeekDayName(cal));
            dateView.setTextSize(16);
        }
    }

    /**
     * Despite its name, this writes only the weekday name, at size 16.
     */
    private void setClockText(TextView timeView, Calendar cal) {
        timeView.setText(ScheduleDateFormat.getWeekDayName(cal));
        timeView.setTextSize(16);
    }

    /**
     * Clock times are the largest text in the view, at size 20.
     */
    private void setTimestampText(TextView timeView, long timestamp) {
        timeView.setText(DateUtils2.formatTime(timestamp));
        timeView.setTextSize(20);
    }
}

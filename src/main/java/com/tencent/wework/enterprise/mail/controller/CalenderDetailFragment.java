/*
 * Shows a read-only detail page for one mail calendar event held in a WwMail.Calendar. setCalendar
 * must supply the event before the view is created, because onCreateView inflates the layout,
 * wires the top bar and calls bindData, which reads the stored event without a null check.
 * bindData fills the title, location, notes, attendee count, time, reminder and repeat rows. For
 * the reminder row, getAlarmText falls back to getRemindText for timed events and to
 * getDayOffsetText for all-day ones. Event times are held in seconds and are multiplied by 1000
 * into milliseconds wherever they are used.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprise.mail.view.ScheduleTimeReadView;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

import unnamed.AppUtils;
import unnamed.DateUtils2;
import unnamed.StringUtils;

/**
 * 企业邮箱日历-日程详情
 */
public class CalenderDetailFragment extends SuperFragment implements TopBarView.OnButtonClickedListener {

    private TextView mTitle;
    private TextView locationView;
    private ScheduleTimeReadView timeView;
    private CommonItemView alarmView;
    private CommonItemView repeatView;
    private CommonItemView attendeesView;
    /**
     * 备注
     */
    private TextView remarkView;

    /**
     * The event shown on this page; set only through setCalendar and read by bindData and every
     * text helper below.
     */
    private WwMail.Calendar calendar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.calender_detail_layout, null);

        setTopBar((TopBarView) mRootView.findViewById(R.id.top_bar_view));
        // Button id 1 is the back button, the only id onTopBarViewButtonClicked reacts to.
        getTopBar().setButton(1, R.drawable.top_bar_back_normal, 0);
        getTopBar().setButton(2, 0, R.string.calender_detail_title);
        getTopBar().setButton(8, 0, 0);
        getTopBar().setOnButtonClickedListener(this);

        mTitle = (TextView) mRootView.findViewById(com.tencent.R.id.title);
        locationView = (TextView) mRootView.findViewById(R.id.loc);
        timeView = (ScheduleTimeReadView) mRootView.findViewById(com.tencent.R.id.time);
        alarmView = (CommonItemView) mRootView.findViewById(R.id.alarm);
        repeatView = (CommonItemView) mRootView.findViewById(R.id.repeat);
        attendeesView = (CommonItemView) mRootView.findViewById(R.id.attendees);
        remarkView = (TextView) mRootView.findViewById(R.id.remark);

        // Binding runs only here, after every view field has been assigned.
        bindData();

        return mRootView;
    }

    private void bindData() {

        mTitle.setText(StringUtils.nullToEmpty(calendar.subject));
        locationView.setText(StringUtils.nullToEmpty(calendar.location));
        remarkView.setText(StringUtils.nullToEmpty(calendar.body));
        // The attendee count appears only when the attendee array is non-empty, so an organizer
        // alone never sets it. Emails are collected in a set, so duplicates are counted once. For
        // example, organizer a@x with attendees a@x and b@x shows 2.
        if ((calendar.attendees != null && calendar.attendees.length > 0)) {
            Set<String> emails = new HashSet<String>();
            if (calendar.organizer != null)
                emails.add(StringUtils.nullToEmpty(calendar.organizer.email));
            for (WwMail.Calendar.Attendee each : calendar.attendees) {
                if (each != null) {
                    emails.add(StringUtils.nullToEmpty(each.email));
                }
            }
            attendeesView.setButtonTwo("" + emails.size());
        }
        // The listener is attached even when there are no attendees; the attendee page receives
        // the same event object.
        attendeesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalenderAttendeesFragment mailPersonsFragment = new CalenderAttendeesFragment();
                mailPersonsFragment.setCalendar(calendar);
                addFragment(mailPersonsFragment, R.id.fragment_container);
            }
        });
        // Multiplying by 1000L yields long milliseconds even if the seconds field is an int.
        alarmView.setButtonTwo(getAlarmText(this.calendar.allDayEvent, this.calendar.reminder, this.calendar.startTime * 1000L));
        // The final argument is true only when a recurrence exists and its calendarType equals
        // 0x0F.
        timeView.setTime(this.calendar.startTime * 1000L, this.calendar.endTime * 1000L, this.calendar.allDayEvent, (this.calendar.recurrence != null && this.calendar.recurrence.calendarType == 0x0F));
        // The repeat row appears only if a recurrence exists and at least one of interval,
        // occurrences or until is non-zero; otherwise getRepeatText is never reached from here.
        if (this.calendar.recurrence != null && (this.calendar.recurrence.interval != 0 || this.calendar.recurrence.occurrences != 0 || this.calendar.recurrence.until != 0l)) {
            repeatView.setVisibility(View.VISIBLE);
            repeatView.setButtonTwo(getRepeatText());
        } else {
            repeatView.setVisibility(View.GONE);
        }
    }

    /**
     * A null argument is ignored, which leaves any previously set event in place.
     */
    public void setCalendar(WwMail.Calendar calendar) {
        if (calendar != null) {
            this.calendar = calendar;
        }
    }

    /**
     * Picks a text by recurrence type: a plain string when interval is 1, otherwise a formatted
     * string that takes the interval. For example, type 0 with interval 3 passes 3 into
     * calender_detail_repeat_1. Types 2 and 3 share strings, as do 5 and 6; type 4 and unknown
     * types give the no-repeat text.
     */
    private String getRepeatText() {
        if (calendar.recurrence == null) {
            return AppUtils.getString(R.string.calender_detail_repeat_none);
        }
        String result;
        switch (calendar.recurrence.type) {
            case 0:
                result = calendar.recurrence.interval == 1 ? getString(R.string.calender_detail_repeat_0) : getString(R.string.calender_detail_repeat_1, calendar.recurrence.interval);
                break;
            case 1:

                // Type 1 with dayOfWeek exactly 0x3E uses its own string whatever the interval.
                if (calendar.recurrence.dayOfWeek == 0x3E) {
                    result = getString(R.string.calender_detail_repeat_2);
                } else {
                    result = calendar.recurrence.interval == 1 ? getString(R.string.calender_detail_repeat_3) : getString(R.string.calender_detail_repeat_4, calendar.recurrence.interval);
                }

                break;
            case 2:
            case 3:
                result = calendar.recurrence.interval == 1 ? getString(R.string.calender_detail_repeat_5) : getString(R.string.calender_detail_repeat_6, calendar.recurrence.interval);
                break;
            case 5:
            case 6:
                result = calendar.recurrence.interval == 1 ? getString(R.string.calender_detail_repeat_7) : getString(R.string.calender_detail_repeat_8, calendar.recurrence.interval);
                break;
            default:
                result = AppUtils.getString(R.string.calender_detail_repeat_none);
                break;
        }
        return result;
    }

    /**
     * remindMins is a minute offset, switched on after an int cast. Timed events map -1, 0, 5, 15,
     * 60 and 1440 to fixed strings and any other value to getRemindText. All-day events map -1,
     * -540, 900, 2340 and 9540 to fixed strings and anything else to getDayOffsetText.
     * startTimeInMilliseconds is not read here.
     */
    private String getAlarmText(boolean allDay, long remindMins, long startTimeInMilliseconds) {

        if (!allDay) {

            int remindStrID = R.string.calendar_schedule_remind_style_none;
            switch ((int) remindMins) {
                case -1:
                    remindStrID = R.string.calendar_schedule_remind_style_none;
                    break;
                case 60:
                    remindStrID = R.string.calendar_schedule_remind_style_onehour;
                    break;
                case 1440:
                    remindStrID = R.string.calendar_schedule_remind_style_oneday;
                    break;
                case 15:
                    remindStrID = R.string.calendar_schedule_remind_style_fifteenminute;
                    break;
                case 5:
                    remindStrID = R.string.calendar_schedule_remind_style_fiveminute;
                    break;
                case 0:
                    remindStrID = R.string.calendar_schedule_remind_style_eventtime;
                    break;

                default: {
                    return getRemindText(remindMins);
                }
            }

            return AppUtils.getString(remindStrID);
        } else {
            int remindStrID = R.string.calendar_schedule_remind_style_thatday;
            switch ((int) remindMins) {
                case -1:
                    remindStrID = R.string.calendar_schedule_remind_style_none;
                    break;
                case -540:
                    remindStrID = R.string.calendar_schedule_remind_style_thatday;
                    break;
                case 900:
                    remindStrID = R.string.calendar_schedule_remind_style_onedaybefore;
                    break;
                case 2340:
                    remindStrID = R.string.calendar_schedule_remind_style_twodaybefore;
                    break;
                case 9540:
                    remindStrID = R.string.calendar_schedule_remind_style_oneweekbefore;
                    break;
                default:
                    return getDayOffsetText(remindMins, null);
            }
            return AppUtils.getString(remindStrID);
        }
    }

    /**
     * 获取自定义提醒时间
     */
    private String getRemindText(long minutes) {
        // Splits the offset into days, hours and minutes, appending each part only if it is
        // non-zero, then adds a before or after suffix. For example, 1530 gives 1 day, the
        // remainder of 90 gives 1 hour, and 30 minutes remain, followed by the before text; -30
        // gives 30 minutes and the after text.
        if (minutes == -1l) return AppUtils.getString(R.string.calendar_schedule_remind_style_none);
        boolean before = true;
        if (minutes < 0) {
            before = false;
            minutes = -minutes;
        }
        StringBuilder sb = new StringBuilder();
        if (minutes / 1440 != 0) {
            sb.append(minutes / 1440).append(AppUtils.getString(R.string.calender_detail_day));
            minutes = minutes % 1440;
        }
        if (minutes / 60 != 0) {
            sb.append(minutes / 60).append(AppUtils.getString(R.string.calender_detail_hour));
            minutes = minutes % 60;
        }
        if (minutes != 0) {
            sb.append(minutes).append(AppUtils.getString(R.string.calender_detail_min));
        }
        sb.append(before ? AppUtils.getString(R.string.calender_detail_before) : AppUtils.getString(R.string.calender_detail_after));

        return sb.toString();
    }

    /**
     * The reminder instant is the event start minus the offset. The result counts whole days
     * between the reminder's midnight and the start's midnight in the default time zone; rounding
     * absorbs 23- or 25-hour days. For example, a 00:00 start with offset 3780 puts the reminder
     * 63 hours earlier, at 09:00 three days before, giving the days-before string with 3 followed
     * by the formatted reminder time. A non-null defText is prepended; getAlarmText passes null.
     */
    private String getDayOffsetText(long dayOffsetInMinutes, String defText) {

        Calendar startCalendar = new GregorianCalendar();
        startCalendar.setTimeInMillis(calendar.startTime * 1000L - dayOffsetInMinutes * 60 * 1000L);
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);

        Calendar curTimeCalendar = new GregorianCalendar();
        curTimeCalendar.setTimeInMillis(calendar.startTime * 1000L);
        curTimeCalendar.set(Calendar.HOUR_OF_DAY, 0);
        curTimeCalendar.set(Calendar.MINUTE, 0);
        curTimeCalendar.set(Calendar.SECOND, 0);

        int mins = (int) Math.round((curTimeCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()) / (double) (24 * 60 * 60 * 1000));
        StringBuilder sb = new StringBuilder();
        if (defText != null) {
            sb.append(defText);
        }
        if (mins > 0) {
            // A count of exactly seven uses the one-week string instead of a day count.
            if (mins == 7) {
                sb.append(AppUtils.getString(R.string.calendar_detail_oneweekbefore));
            } else {
                sb.append(AppUtils.getString(R.string.calender_detail_daybefore, mins));
            }
        } else if (mins < 0) {
            sb.append(AppUtils.getString(R.string.calender_detail_dayafter, -mins));
        } else {
            sb.append(AppUtils.getString(R.string.calender_detail_curday));
        }

        sb.append(DateUtils2.formatTime(calendar.startTime * 1000L - dayOffsetInMinutes * 60 * 1000L));

        return sb.toString();
    }

    /**
     * Only button 1, the back button set in onCreateView, does anything; other ids are ignored.
     */
    @Override
    public void onTopBarViewButtonClicked(View v, int ButtonId) {
        switch (ButtonId) {
            case 1:
                onBackClick();
                break;

            default:
                break;
        }
    }
}

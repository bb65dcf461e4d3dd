/*
 * Edits the start and end of the working day and offers an off-duty action that returns how long
 * until work next starts. Both times are read from SettingEngine as hour-minute arrays and shown
 * in two rows. They are changed through time-picker dialogs that write the new value back into the
 * array, save it through SettingEngine and refresh the rows. The done button reports a statistic
 * and finishes with the remaining seconds under EXTRA_RESET_TIME. The ignore button and the
 * top-bar back button just finish.
 */
package com.tencent.wework.setting.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.mail.calendar.view.DatePickerViewGroup;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.StatisticsUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.views.CommonItemView;
import com.zhengwu.wuhan.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import unnamed.AppUtils;
import unnamed.RestConfig;
import unnamed.SettingEngine;
import unnamed.TimePickerDialog;
import unnamed.ViewUtil;

public class SettingWorkTimeActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnButtonClickedListener {
    private TimePickerDialog offTimePicker;
    private CommonItemView workTimeView;
    private CommonItemView offTimeView;
    private TimePickerDialog workTimePicker;
    private TopBarView mTopBarView = null;
    private TextView offTimeDoneView = null;
    private TextView offTimeIgnoreView = null;
    /**
     * Index 0 holds the hour and index 1 the minute, as the pickers and refreshView read them. The
     * pickers overwrite these arrays in place.
     */
    private int[] workTime = null;
    private int[] offTime = null;

    @Override
    public void initData(Context context, AttributeSet attr) {
        super.initData(context, attr);
        // The fields are still null when passed in, so the arrays the engine returns are the ones
        // kept.
        this.workTime = SettingEngine.getWorkStartHourMinute(this.workTime);
        this.offTime = SettingEngine.getWorkEndHourMinute(this.offTime);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(R.layout.setting_work_time_activity_layout);
        return null;
    }

    @Override
    public void bindView() {
        this.mTopBarView = (TopBarView) findViewById(R.id.top_bar_view);
        this.workTimeView = (CommonItemView) findViewById(R.id.setting_work_time_view);
        this.offTimeView = (CommonItemView) findViewById(R.id.setting_work_off_time_view);
        this.offTimeDoneView = (TextView) findViewById(R.id.setting_work_off_time_mode_done);
        this.offTimeIgnoreView = (TextView) findViewById(R.id.setting_work_off_time_mode_ignore);
    }

    @Override
    public void initView() {
        initTopBarView();
        setupClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshView();
    }

    private void initTopBarView() {
        this.mTopBarView.setButton(1, R.drawable.top_bar_back_normal, 0);
        this.mTopBarView.setButton(2, 0, R.string.rest_work_off_no_disturb_mode);
        this.mTopBarView.setOnButtonClickedListener(this);
    }

    private void setupClickListeners() {
        // The two rows are wired through the root view and the two mode buttons directly; all four
        // land in onClick.
        ViewUtil.setClickListenerByIds(findViewById(R.id.root_view), this, R.id.setting_work_time_view, R.id.setting_work_off_time_view);
        this.offTimeDoneView.setOnClickListener(this);
        this.offTimeIgnoreView.setOnClickListener(this);
    }

    private void goBack() {
        finish();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        switch (buttonId) {
            case 1:
                goBack();
                return;
            default:
                return;
        }
    }

    private void showWorkTimePicker() {
        // The dialog is built on first use and then reused. Each show call re-seeds it from the
        // current workTime below.
        if (this.workTimePicker == null) {
            this.workTimePicker = new TimePickerDialog(this, new DatePickerViewGroup.OnDateSelectListener() {
                @Override
                public void onDateSelected(Calendar calendar) {
                    // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the picked time is
                    // stored as a 24-hour hour plus a minute.
                    SettingWorkTimeActivity.this.workTime[0] = calendar.get(11);
                    SettingWorkTimeActivity.this.workTime[1] = calendar.get(12);
                    SettingEngine.setWorkStartTime(SettingWorkTimeActivity.this.workTime[0], SettingWorkTimeActivity.this.workTime[1]);
                    SettingWorkTimeActivity.this.refreshView();
                }

                @Override
                public void onDateChanged(Calendar calendar) {
                }
            });
            this.workTimePicker.setTitle(getString(R.string.rest_setting_work_time), true);
        }
        Calendar cal = Calendar.getInstance();
        // Only the hour and minute of today's date are overwritten, and the picker opens at that
        // instant.
        cal.set(11, this.workTime[0]);
        cal.set(12, this.workTime[1]);
        this.workTimePicker.show(0, cal.getTimeInMillis(), 5, false);
    }

    private void showOffTimePicker() {
        // Built and reused the same way as the work-time picker, but it writes into offTime and
        // saves the end time.
        if (this.offTimePicker == null) {
            this.offTimePicker = new TimePickerDialog(this, new DatePickerViewGroup.OnDateSelectListener() {
                @Override
                public void onDateSelected(Calendar calendar) {
                    SettingWorkTimeActivity.this.offTime[0] = calendar.get(11);
                    SettingWorkTimeActivity.this.offTime[1] = calendar.get(12);
                    SettingEngine.setWorkEndTime(SettingWorkTimeActivity.this.offTime[0], SettingWorkTimeActivity.this.offTime[1]);
                    SettingWorkTimeActivity.this.refreshView();
                }

                @Override
                public void onDateChanged(Calendar calendar) {
                }
            });
            this.offTimePicker.setTitle(getString(R.string.rest_setting_work_off_time), true);
        }
        Calendar cal = Calendar.getInstance();
        cal.set(11, this.offTime[0]);
        cal.set(12, this.offTime[1]);
        this.offTimePicker.show(0, cal.getTimeInMillis(), 5, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting_work_time_view:
                showWorkTimePicker();
                return;
            case R.id.setting_work_off_time_view:
                showOffTimePicker();
                return;
            case R.id.setting_work_off_time_mode_ignore:
                onOffTimeIgnoreClicked();
                return;
            case R.id.setting_work_off_time_mode_done:
                onOffTimeDoneClicked();
                return;
            default:
                return;
        }
    }

    private void onOffTimeIgnoreClicked() {
        // Finishes without setting a result, so the caller gets the Activity default
        // RESULT_CANCELED and no reset time.
        finish();
    }

    private void onOffTimeDoneClicked() {
        saveOffDutyResult();
    }

    @Override
    public void refreshView() {
        // The null checks cover a call made before bindView has found the rows. Both rows are
        // formatted with the same rest_work_time string.
        if (this.workTimeView != null) {
            this.workTimeView.setButtonTwo(getString(R.string.rest_work_time, this.workTime[0], this.workTime[1]));
        }
        if (this.offTimeView != null) {
            this.offTimeView.setButtonTwo(getString(R.string.rest_work_time, this.offTime[0], this.offTime[1]));
        }
    }

    /**
     * Returns the number of seconds until the next work start time.
     */
    private void saveOffDutyResult() {
        int resetTime;
        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.REST_OFF_DUTY, 1);
        Date now = new Date();
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.setTimeInMillis(now.getTime());
        // Reads the current hour of day (field 11). The minute comes from the second calendar, and
        // both calendars are set from the same now instant.
        int saveHour = gregorianCalendar.get(11);
        Date at = new Date();
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTimeInMillis(now.getTime());
        int currSeconds = RestConfig.toSeconds(saveHour, cal.get(12));
        // If today's work start has been reached or passed, the next start is tomorrow, so the
        // date (field 5) moves forward one day. Example: with start 9:00, now 22:30 targets
        // tomorrow 9:00, now 8:00 keeps today 9:00, and exactly 9:00 counts as passed.
        if (currSeconds >= RestConfig.arrayToSeconds(this.workTime)) {
            cal.add(5, 1);
        }
        cal.set(11, this.workTime[0]);
        cal.set(12, this.workTime[1]);
        // Zeroing seconds and milliseconds makes the target the exact start minute.
        cal.set(13, 0);
        cal.set(14, 0);
        at.setTime(cal.getTimeInMillis());
        // Gives whole seconds until that start. From 22:30:00 to 9:00 the next day this is 37800,
        // and from 8:00:00 to 9:00 it is 3600.
        long secThird = (at.getTime() - now.getTime()) / 1000;
        // A gap that is not positive is sent as 0, so the reset time is never negative.
        if (secThird > 0) {
            resetTime = (int) secThird;
        } else {
            resetTime = 0;
        }
        Intent data = new Intent();
        // The caller reads the seconds under EXTRA_RESET_TIME together with RESULT_OK.
        data.putExtra("EXTRA_RESET_TIME", resetTime);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}

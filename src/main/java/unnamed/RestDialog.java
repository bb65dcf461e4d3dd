/*
 * Offers a choice between a short rest and resting until the configured work start time on the
 * next work day, and passes the chosen length in seconds to an OnRestSelectedListener. onCreate
 * fills in the labels and wires both click regions to one listener. Each handler reports
 * statistics, computes the seconds, dismisses the dialog and then calls the listener if one is
 * set. The work start hour and minute are kept in offWorkTime and fetched again before each use.
 * Work days come from a weekday bit mask in which bit 0 is Monday and bit 6 is Sunday, mapped from
 * Calendar.DAY_OF_WEEK by (day + 5) % 7.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.utils.StatisticsUtil;
import com.zhengwu.wuhan.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class RestDialog extends Dialog {
    private Fragment fragment = null;
    private OnRestSelectedListener listener;
    /**
     * Work start time as {hour, minute}, read by index 0 and 1; it is passed back into
     * SettingEngine.getWorkStartHourMinute and replaced by what that returns.
     */
    private int[] offWorkTime = null;

    /**
     * The fragment's activity is the dialog's context, and the fragment is kept so the guide
     * dialog can be opened on that same activity.
     */
    public RestDialog(Fragment fragment) {
        super(fragment.getActivity(), R.style.RestDialog);
        this.fragment = fragment;
    }

    private void showGuideDialog() {
        OffWorkGuideDialog offWorkGuideDialog = new OffWorkGuideDialog(fragment.getActivity());
        offWorkGuideDialog.show();
    }

    public interface OnRestSelectedListener {
        /**
         * Receives the rest length in seconds; it is 0 when the off-work target is not in the
         * future.
         */
        public void onRestSelected(long delayTime);
    }

    public void setListener(OnRestSelectedListener listener) {
        this.listener = listener;
    }

    View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.click_region_1:
                    onRestOneHour();
                    break;
                case R.id.click_region_2:
                    onRestUntilOffWork();
                    break;
                default:
                    break;
            }
        }
    };

    private void onRestOneHour() {
        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.REST_FOR_SHORT_TIME, 1);
        StatisticsUtil.reportEvent(78502137, "short_break", 1);

        // Short-rest hours from RestConfig times 3600; for example 2 hours gives 7200 seconds.
        int time = getShortRestHours() * 3600;

        dismiss();

        if (listener != null) {
            listener.onRestSelected(time);
        }
    }

    /**
     * Seconds from now until the hour and minute from getWorkStartHourMinute on the next work
     * day, the same day the dialog text names. Stays 0 if that difference is not positive.
     */
    private void onRestUntilOffWork() {
        int time = 0;

        boolean isSettingNoDisturbModeManual = ConfigFactory.getInstance().isWorkOffDisturbModeOpenManual(false);

        String key = "key_work_off_disturb_mode_guide_open_count" + "_"
                + AccountManager.getCorpId() + "_" + AccountManager.getVid();
        // The count is read with a default of 1 and written back one higher on every call, so the
        // guide appears only when a stored value of exactly 0 is found, and only on that call.
        int open_count = ConfigFactory.getInstance().getCommonConfig()
                .getInt(key, 1);

        ConfigFactory.getInstance().getCommonConfig().setInt(key, open_count + 1);

        // The guide also needs the off-work no-disturb mode to be off, both as a manual setting
        // and in SettingEngine.
        if (open_count == 0 && !isSettingNoDisturbModeManual &&
                !SettingEngine.getInstance().isWorkOffNoDisturbMode()) {
            //统计弹框出现次数
            StatisticsUtil.reportEvent(78502137, "in_off_work", 1);

            showGuideDialog();
        }

        StatisticsUtil.reportCount(StatisticsUtil.EmCountReportItem.REST_OFF_DUTY, 1);
        StatisticsUtil.reportEvent(78502137, "off_work", 1);

        Date now = new Date();

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(now.getTime());
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);

        Date offWorkTimeDate = new Date();
        GregorianCalendar offWorkTimeCalendar = new GregorianCalendar();
        offWorkTimeCalendar.setTimeInMillis(now.getTime());
        // Hour and minute come from the same instant now, giving the current time of day in
        // RestConfig's seconds form so it can be compared with the work start time.
        int minute = offWorkTimeCalendar.get(Calendar.MINUTE);

        int value = RestConfig.toSeconds(hourOfDay, minute);

        offWorkTime = SettingEngine.getWorkStartHourMinute(offWorkTime);

        // Example: at 22:30 with start 09:00 and tomorrow a work day, the target is tomorrow 09:00,
        // 37800 seconds away. At 08:15 on a work day it is today 09:00, about 2700 seconds away.
        if (value >= RestConfig.arrayToSeconds(offWorkTime) || !isTodayInRestDays()) {
            // On a Friday with a Monday to Friday mask, getDaysToNextRestDay returns 3 and the
            // date moves to Monday.
            offWorkTimeCalendar.add(Calendar.DATE, getDaysToNextRestDay(offWorkTimeCalendar));  // 换天

        }

        // Hour and minute are set after any date shift, and seconds and milliseconds are zeroed,
        // so the target is exactly the start time with no seconds.
        offWorkTimeCalendar.set(Calendar.HOUR_OF_DAY, offWorkTime[0]);
        offWorkTimeCalendar.set(Calendar.MINUTE, offWorkTime[1]);
        offWorkTimeCalendar.set(Calendar.SECOND, 0);
        offWorkTimeCalendar.set(Calendar.MILLISECOND, 0);
        offWorkTimeDate.setTime(offWorkTimeCalendar.getTimeInMillis());

        long val = offWorkTimeDate.getTime() - now.getTime();
        // Integer division drops any partial second.
        val = val / 1000;

        if (val > 0) {
            time = (int) (val);
        }

        dismiss();

        if (listener != null) {
            listener.onRestSelected(time);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.have_a_rest_dialog);

        View rootView = findViewById(R.id.root_view);

        if (rootView != null) {
            // Any touch on the root view cancels the dialog; returning false leaves the event
            // unconsumed.
            rootView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    cancel();
                    return false;
                }
            });
        }

        // Back cancels the dialog and consumes the key; every other key passes through.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean ret = false;
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    cancel();
                    ret = true;
                }

                return ret;
            }
        });

        TextView tvShortResetTime = (TextView) findViewById(R.id.tv_reset_short_time);
        tvShortResetTime.setText(AppUtils.getString(R.string.rest_one_hour, getShortRestHours()));

        TextView tomorrowRest = (TextView) findViewById(R.id.tomorrow_9);

        Date now = new Date();

        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(now.getTime());
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int value = RestConfig.toSeconds(hourOfDay, minutes);

        offWorkTime = SettingEngine.getWorkStartHourMinute(offWorkTime);

        // This test is the exact negation of the one in onRestUntilOffWork, so the label names the
        // same day the rest length is computed for; the two must change together.
        if (value < RestConfig.arrayToSeconds(offWorkTime) && isTodayInRestDays()) {
            tomorrowRest.setText(AppUtils.getString(R.string.rest_to_today_9, offWorkTime[0], offWorkTime[1]));
        } else {
            tomorrowRest.setText(AppUtils.getString(getNextRestDayTextRes(calendar), offWorkTime[0], offWorkTime[1]));
        }

        findViewById(R.id.click_region_1).setOnClickListener(mClickListener);
        findViewById(R.id.click_region_2).setOnClickListener(mClickListener);

        TextView bottomTips = (TextView) findViewById(R.id.bottom_tips);
        if (SettingEngine.isAllowStarContactNotify()) {
            bottomTips.setText(R.string.rest_dialog_bottom_vip_mode_tip);
        } else {
            bottomTips.setText(R.string.rest_dialog_bottom_tip);
        }
    }

    /**
     * True when today's bit is set in the work day mask; for example Monday, DAY_OF_WEEK 2, maps
     * to (2 + 5) % 7 = 0, bit 0.
     */
    private boolean isTodayInRestDays() {
        int workDayMask = SettingEngine.getWorkDayMask();

        Date now = new Date();
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(now.getTime());

        int day = calendar.get(Calendar.DAY_OF_WEEK);
        int workDayFlag = 1 << ((day + 5) % 7);

        return ((workDayMask & workDayFlag) > 0);
    }

    private int getNextRestDayTextRes(GregorianCalendar calendarNow) {
        int nDelta = 1;

        int workDayMask = SettingEngine.getWorkDayMask();

        int oriDay = calendarNow.get(Calendar.DAY_OF_WEEK);
        int result = R.string.rest_to_tomorrow_9;

        // Finds the first day after today whose bit is set; if no bit matches, the loop ends with
        // nDelta at 8.
        for (nDelta = 1; nDelta <= 7; ++nDelta) {
            int day = oriDay + nDelta;

            if ((workDayMask & (1 << ((day + 5)  % 7))) > 0) {
                break;
            }
        }

        // A weekday label is chosen only when the next work day is not tomorrow; Friday (6) with a
        // Monday to Friday mask gives nDelta 3 and (3 + 6) % 7 = 2, Monday. With nDelta 8 the
        // result names tomorrow's weekday.
        if (nDelta != 1) {
            int nextWorkDay = (nDelta + oriDay) % 7;

            switch (nextWorkDay) {
                case Calendar.SUNDAY: // SUNDAY = 1
                    result = R.string.rest_to_sunday_9;
                    break;
                case Calendar.MONDAY: // Monday = 2
                    result = R.string.rest_to_monday_9;
                    break;
                case Calendar.TUESDAY: // TUESDAY = 3
                    result = R.string.rest_to_tuesday_9;
                    break;
                case Calendar.WEDNESDAY: // WEDNESDAY = 4
                    result = R.string.rest_to_wednesday_9;
                    break;
                case Calendar.THURSDAY: // THURSDAY = 5
                    result = R.string.rest_to_thursday_9;
                    break;
                case Calendar.FRIDAY: // FRIDAY = 6
                    result = R.string.rest_to_friday_9;
                    break;
                case 0: // SATURDAY = 7, 7 % 7 = 0
                    result = R.string.rest_to_saturday_9;
                    break;
            }
        }

        return result;
    }

    /**
     * Same search as getNextRestDayTextRes, but it returns the day count and falls back to 1 when
     * no day in the next seven has its bit set.
     */
    private int getDaysToNextRestDay(GregorianCalendar calendarNow) {
        int workDayMask = SettingEngine.getWorkDayMask();
        int oriDay = calendarNow.get(Calendar.DAY_OF_WEEK);
        for (int nDelta = 1; nDelta <= 7; ++nDelta) {
            if ((workDayMask & (1 << ((oriDay + nDelta + 5) % 7))) > 0) {
                return nDelta;
            }
        }
        return 1;
    }

    private int getShortRestHours() {
        return RestConfig.getShortRestHours();
    }
}

/*
 * Fills a calendar-event row with a location line and a main line describing the event's time
 * span, and forwards taps on the row to the listener given at construction. Call bindCalendar for
 * each event; the holder keeps the last valid event it was given.
 */
package unnamed;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwMail;
import com.zhengwu.wuhan.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarViewHolder {
    private View mRoot;
    private TextView mainText;
    private TextView detailText;
    private WwMail.Calendar calendar;

    public CalendarViewHolder(View root, View.OnClickListener onClickListener) {
        mRoot = root;
        mainText = (TextView) mRoot.findViewById(R.id.tv_main);
        detailText = (TextView) mRoot.findViewById(R.id.tv_detail);
        mRoot.setOnClickListener(onClickListener);
    }

    /**
     * An event that fails MailUtil.isCalendarValid leaves the row's visibility and texts as they
     * were. Event times are in seconds, so each is cast to long before multiplying by 1000, which
     * keeps the millisecond value from overflowing int.
     */
    public void bindCalendar(WwMail.Calendar calendar) {
        if (!MailUtil.isCalendarValid(calendar)) {
            return;
        }
        LogUtil.d("ReadMail", "setCalender", calendar.startTime, calendar.endTime, calendar.allDayEvent, calendar.reminder, calendar.timeZone);
        this.calendar = calendar;
        mRoot.setVisibility(View.VISIBLE);
        detailText.setText(StringUtils.toDisplayText(calendar.location));
        StringBuilder mainSb = new StringBuilder();
        // The year prefix appears only when the start falls outside the current year, and this
        // same flag also decides the end's prefix.
        boolean isSameYear = isSameCalendarYear((long) calendar.startTime * 1000, System.currentTimeMillis());
        boolean isSameDay = DateUtils2.isSamePeriod((long) calendar.startTime * 1000, (long) calendar.endTime * 1000);
        Calendar java_calendar = new GregorianCalendar();
        java_calendar.setTimeInMillis((long) calendar.startTime * 1000);
        if (!isSameYear) {
            mainSb.append(DateFormat.format(AppUtils.getString(R.string.date_format_year33), (long) calendar.startTime * 1000));
        }
        mainSb.append(DateFormat.format(AppUtils.getString(R.string.date_format_month_day3), (long) calendar.startTime * 1000));
        mainSb.append(" ");
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index from 0
        // to 6.
        mainSb.append(WeworkStringUtil.getWeekdayName(java_calendar.get(Calendar.DAY_OF_WEEK) - 1));
        mainSb.append(" ");
        // A timed same-day event reads "date weekday start - end", and an all-day same-day event
        // stops after the weekday. An event spanning days continues with the end's date and
        // weekday, followed by the end time when not all-day.
        if (!calendar.allDayEvent) {
            mainSb.append(DateUtils2.formatTime((long) calendar.startTime * 1000)).append(" - ");
        } else if (isSameDay) {
            mainText.setText(mainSb);
            return;
        }
        if (!isSameDay) {
            if (!isSameYear) {
                mainSb.append(DateFormat.format(AppUtils.getString(R.string.date_format_year33), (long) calendar.endTime * 1000));
            }
            mainSb.append(DateFormat.format(AppUtils.getString(R.string.date_format_month_day3), (long) calendar.endTime * 1000));
            mainSb.append(" ");
            java_calendar.setTimeInMillis((long) calendar.endTime * 1000);
            mainSb.append(WeworkStringUtil.getWeekdayName(java_calendar.get(Calendar.DAY_OF_WEEK) - 1));
            mainSb.append(" ");
        }
        if (!calendar.allDayEvent) {
            mainSb.append(DateUtils2.formatTime((long) calendar.endTime * 1000));
        }
        mainText.setText(mainSb);
    }

    /**
     * Both instants are read in the device's default time zone, so a start close to the turn of
     * the year can count as either year depending on that zone.
     */
    private static boolean isSameCalendarYear(long firstMillis, long secondMillis) {
        Calendar first = new GregorianCalendar();
        first.setTimeInMillis(firstMillis);
        Calendar second = new GregorianCalendar();
        second.setTimeInMillis(secondMillis);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR);
    }

}

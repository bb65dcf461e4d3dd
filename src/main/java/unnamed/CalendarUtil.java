/*
 * Shared helpers for the calendar screens. The helpers format dates, times and weekday names from
 * string resources. They map reminder offsets to label strings, build label drawables and text,
 * and convert calendar records between WWCalendarInfo and the protocol message. CalendarInfoCache
 * uses toProtocol before sending requests and fromProtocol on every parsed response. The time
 * helpers work in Unix seconds in the device's default time zone. The two reminder tables are
 * filled once in the static block and then only read.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.SparseIntArray;

import com.tencent.wework.calendar.model.WWCalendarInfo;
import com.tencent.wework.foundation.model.pb.CalendarProtocol;
import com.zhengwu.wuhan.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class CalendarUtil {
    /**
     * Indexed by Calendar.DAY_OF_WEEK - 1, so Sunday (1) maps to slot 0 and Saturday (7) to slot
     * 6.
     */
    private final static int[] WEEK_NAMES = new int[]{R.string.calendar_schedule_week_sunday, R.string.calendar_schedule_week_monday,
            R.string.calendar_schedule_week_tuesday, R.string.calendar_schedule_week_wednesday, R.string.calendar_schedule_week_thursday,
            R.string.calendar_schedule_week_friday, R.string.calendar_schedule_week_saturday};
    private final static int[] WEEK_SHORT_NAMES = new int[]{R.string.calendar_schedule_week_sunday_short, R.string.calendar_schedule_week_monday_short,
            R.string.calendar_schedule_week_tuesday_short, R.string.calendar_schedule_week_wednesday_short, R.string.calendar_schedule_week_thursday_short,
            R.string.calendar_schedule_week_friday_short, R.string.calendar_schedule_week_saturday_short,
    };

    /**
     * Keys are offsets in seconds: -1, 0, 300, 900, 3600 and 86400. SparseIntArray keeps its keys
     * sorted, which fixes the order that getRemindBeforeOptions returns.
     */
    private static SparseIntArray REMIND_BEFORE_LABELS = new SparseIntArray();
    private static SparseIntArray REMIND_FULL_LABELS = new SparseIntArray();

    static {
        REMIND_BEFORE_LABELS.put(-1, R.string.calendar_remind_no);
        REMIND_BEFORE_LABELS.put(0, R.string.calendar_remind_happen_time);
        REMIND_BEFORE_LABELS.put(5 * 60, R.string.calendar_remind_5_minute);
        REMIND_BEFORE_LABELS.put(15 * 60, R.string.calendar_remind_15_minute);
        REMIND_BEFORE_LABELS.put(60 * 60, R.string.calendar_remind_1_hour);
        REMIND_BEFORE_LABELS.put(24 * 60 * 60, R.string.calendar_remind_1_day);

        // Keys -1, 0, 1, 2, 3 and 7. This table is chosen by getRemindText when isAllDay is true.
        REMIND_FULL_LABELS.put(-1, R.string.calendar_remind_no);
        REMIND_FULL_LABELS.put(0, R.string.calendar_remind_full_current);
        REMIND_FULL_LABELS.put(1, R.string.calendar_remind_full_1_day);
        REMIND_FULL_LABELS.put(2, R.string.calendar_remind_full_2_day);
        REMIND_FULL_LABELS.put(3, R.string.calendar_remind_full_3_day);
        REMIND_FULL_LABELS.put(7, R.string.calendar_remind_full_1_week);
    }

    public static String formatDate(Calendar calendar) {
        // Calendar.MONTH is zero-based, so 1 is added. For example, January (0) is formatted as 1
        // along with the year and day.
        return String.format(AppUtils.getString(R.string.calendar_schedule_day), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static String formatMonthDay(Calendar calendar) {
        return String.format(AppUtils.getString(R.string.calendar_schedule_month_day), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static String getWeekName(Calendar calendar) {
        return AppUtils.getString(WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
    }

    public static String formatTime(Calendar calendar) {
        return formatHourMinute(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public static String formatHourMinute(int hour, int minute) {
        // Zero-pads both fields, so hour 9 and minute 5 give "09:05".
        return String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
    }

    public static List<Integer> getRemindBeforeOptions() {
        ArrayList<Integer> opts = new ArrayList<>();
        // keyAt walks the keys in ascending order, giving -1, 0, 300, 900, 3600, 86400.
        for (int i = 0; i < REMIND_BEFORE_LABELS.size(); i++) {
            opts.add(REMIND_BEFORE_LABELS.keyAt(i));
        }

        return opts;
    }

    public static List<Integer> getRemindFullOptions() {
        ArrayList<Integer> opts = new ArrayList<>();
        for (int i = 0; i < REMIND_FULL_LABELS.size(); i++) {
            opts.add(REMIND_FULL_LABELS.keyAt(i));
        }

        return opts;
    }

    public static Integer getRemindText(int time, boolean isAllDay) {
        SparseIntArray m = isAllDay ? REMIND_FULL_LABELS : REMIND_BEFORE_LABELS;
        // SparseIntArray.get returns 0 for a missing key, so the result is never null. For
        // example, 600 seconds yields 0 rather than a resource id.
        return m.get(time);
    }

    public static RoundedGradientDrawable createLabelDrawable(int labelColor) {
        RoundedGradientDrawable drawable = new RoundedGradientDrawable();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The gradient runs from the opaque color to the same color with 0x99 alpha bits ORed
            // in. With 0x00123456 that gives 0xFF123456 to 0x99123456. An input that already has
            // alpha 0xFF yields the same color at both ends.
            drawable.setColors(new int[]{toOpaqueColor(labelColor), 0x99000000 | labelColor});
            drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        } else {
            drawable.setColor(toOpaqueColor(labelColor));
        }

        drawable.setRounded(true);

        return drawable;
    }

    public static CharSequence createLabelText(Context context, int labelColor, String labelName) {
        CharSequence text = labelName;

        // A color of 0 returns the bare name with no dot. Any other color gets an opaque circle
        // placed before the text, 5dp from it.
        if (labelColor != 0) {
            Bitmap bitmap = CircleBitmapUtil.createCircleBitmap(
                    context.getResources().getDimensionPixelSize(R.dimen.calendar_tag_point_size), toOpaqueColor(labelColor), 0);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
            text = DrawableTextUtil.createTextWithDrawable(true, AppUtils.dip2px(5.0F), labelName, bitmapDrawable);
        }

        return text;
    }

    public static CalendarProtocol.CalendarInfo toProtocol(WWCalendarInfo info) {
        CalendarProtocol.CalendarInfo protoInfo = new CalendarProtocol.CalendarInfo();
        protoInfo.calendarId = info.getCalendarId();
        protoInfo.creator = info.getCreator();
        protoInfo.topic = info.getSubject();

        // The label is copied only when its name is not blank, and info.getLabel() must be
        // non-null. fromProtocol always sets one, so records built there qualify.
        if (!StringUtils2.isBlank(info.getLabel().getLabelName())) {
            CalendarProtocol.CalendarLabel label = new CalendarProtocol.CalendarLabel();
            label.labelColor = info.getLabel().getLabelColor();
            label.labelName = info.getLabel().getLabelName();
            protoInfo.label = label;
        }

        // The long times and remind time are narrowed to int for the protocol fields.
        protoInfo.startTime = (int) info.getStartTime();
        protoInfo.endTime = (int) info.getEndTime();
        protoInfo.remindTime = (int) info.getRemindTime();
        protoInfo.privacy = info.getPrivacy();
        protoInfo.participant = info.getParticipants();
        protoInfo.remark = info.getRemark();
        protoInfo.corpid = info.getCorpId();
        protoInfo.version = info.getVersion();
        protoInfo.rejecter = info.getRejecters();

        return protoInfo;
    }

    public static WWCalendarInfo fromProtocol(CalendarProtocol.CalendarInfo protoInfo) {
        WWCalendarInfo info = new WWCalendarInfo();

        info.setCalendarId(protoInfo.calendarId);
        info.setCreator(protoInfo.creator);
        info.setSubject(protoInfo.topic);

        // A missing or blank-named protocol label becomes an empty CalendarLabel, so getLabel() is
        // non-null after conversion.
        if (null != protoInfo.label && !StringUtils2.isBlank(protoInfo.label.labelName)) {
            WWCalendarInfo.CalendarLabel label = new WWCalendarInfo.CalendarLabel();
            label.setLabelColor(protoInfo.label.labelColor);
            label.setLabelName(protoInfo.label.labelName);
            info.setLabel(label);
        } else {
            info.setLabel(new WWCalendarInfo.CalendarLabel());
        }

        info.setStartTime(protoInfo.startTime);
        info.setEndTime(protoInfo.endTime);
        info.setRemindTime(protoInfo.remindTime);
        info.setPrivacy(protoInfo.privacy);
        info.setParticipants(protoInfo.participant);
        info.setRemark(protoInfo.remark);
        info.setCorpId(protoInfo.corpid);
        info.setVersion(protoInfo.version);
        info.setRejecters(protoInfo.rejecter);

        return info;
    }

    public static String joinParticipants(WWCalendarInfo info) {
        StringBuilder sb = new StringBuilder();
        // Comma-joined without spaces: {1, 2, 3} gives "1,2,3", and a null or empty array gives
        // "".
        if (info.getParticipants() != null && info.getParticipants().length > 0) {
            sb.append(info.getParticipants()[0]);
            for (int i = 1; i < info.getParticipants().length; i++) {
                sb.append(",").append(info.getParticipants()[i]);
            }
        }
        return sb.toString();
    }

    public static String joinIds(long[] ids) {
        StringBuilder sb = new StringBuilder();
        if (ids != null && ids.length > 0) {
            sb.append(ids[0]);
            for (int i = 1; i < ids.length; i++) {
                sb.append(",").append(ids[i]);
            }
        }
        return sb.toString();
    }

    public static String joinRejecters(WWCalendarInfo info) {
        StringBuilder sb = new StringBuilder();
        if (info.getRejecters() != null && info.getRejecters().length > 0) {
            sb.append(info.getRejecters()[0]);
            for (int i = 1; i < info.getRejecters().length; i++) {
                sb.append(",").append(info.getRejecters()[i]);
            }
        }
        return sb.toString();
    }

    /**
     * endTime is taken as the last second of the range, so adding 1 reaches the next midnight. The
     * current local offset is added so that UTC seconds line up with local midnights. For example,
     * in UTC+8 (offset 28800), a start at local midnight is 86400k - 28800, which shifts to a
     * multiple of 86400. The offset used is the one at the current moment, not at startTime.
     */
    public static boolean isAllDay(long startTime, long endTime, boolean remoteAllDay) {
        if (remoteAllDay) {
            return true;
        } else {
            final int secondOfDay = 24 * 60 * 60;

            // 次天零点
            endTime++;

            int zone = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;

            startTime += zone;
            endTime += zone;
            return startTime % secondOfDay == 0 && endTime % secondOfDay == 0;
        }
    }

    public static int toOpaqueColor(int color) {
        // Forces the alpha byte to 0xFF and keeps the RGB bits, so 0x123456 becomes 0xFF123456.
        return 0xff000000 | color;
    }

    public static boolean isBeforeNoon() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                0, 0, 0);

        // The day start comes from the current date at 00:00:00 local, in seconds.
        long today = calendar.getTimeInMillis() / 1000;
        long now = System.currentTimeMillis() / 1000;

        // Whole twelve-hour blocks since that midnight. For example, 11:59 gives 43140 / 43200 =
        // 0, which is true, while 12:00 gives 1, which is false.
        long month = (now - today) / (12 * 60 * 60);
        return month <= 0;
    }

    public static int getThemeColor() {
        // Returned without alpha bits. toOpaqueColor turns it into 0xFF1B83FF.
        return 0x1b83ff;
    }

    public static boolean hasLabel(WWCalendarInfo calendar) {
        return calendar != null && calendar.getLabel() != null && !StringUtils2.isBlank(calendar.getLabel().getLabelName());
    }

    public static boolean isToday(long time) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);

        Calendar nextDay = Calendar.getInstance();
        nextDay.set(Calendar.HOUR_OF_DAY, 23);
        nextDay.set(Calendar.MINUTE, 59);
        nextDay.set(Calendar.SECOND, 59);

        // Both bounds are inclusive, from 00:00:00 to 23:59:59 local today. Leftover milliseconds
        // are dropped by the division, and time is in seconds.
        return today.getTimeInMillis() / 1000 <= time && time <= nextDay.getTimeInMillis() / 1000;
    }

    public static long getNextHalfHour() {
        long nextHalfHour = 0;

        Calendar calendar = Calendar.getInstance();

        int minute = calendar.get(Calendar.MINUTE);

        // For example, minute 10 moves to hh:30:00, and minute 45 moves to the next hour at
        // :00:00. At hour 23 the lenient Calendar rolls hour 24 into the next day.
        if (0 <= minute && minute < 30) {
            calendar.set(Calendar.MINUTE, 30);
            calendar.set(Calendar.SECOND, 0);

            nextHalfHour = calendar.getTimeInMillis() / 1000;
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 1);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            nextHalfHour = calendar.getTimeInMillis() / 1000;
        }

        return nextHalfHour;
    }

    public static long getMorningStart(long time) {
        Calendar calendar = Calendar.getInstance();
        // time is in seconds. The result is the same local day at 09:00:00, and getAfternoonStart
        // does the same at 14:00:00.
        calendar.setTimeInMillis(time * 1000);

        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        return calendar.getTimeInMillis() / 1000;
    }

    public static long getAfternoonStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time * 1000);

        calendar.set(Calendar.HOUR_OF_DAY, 14);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        return calendar.getTimeInMillis() / 1000;
    }
}

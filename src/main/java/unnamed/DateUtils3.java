/*
 * Date and time helpers built on android.text.format.Time, DateFormat and SimpleDateFormat, with
 * labels and patterns taken from string resources. The smart formatters compare a timestamp with
 * now and pick a branch: time of day alone for today, month and day plus time within the same
 * year, full year plus time otherwise. formatDateLabel makes a similar choice using year bounds
 * computed once when the class loads. The helpers share static state: three SimpleDateFormat
 * instances, the am and pm labels, and a weekday name cache filled on first use. Month arguments
 * to the range and step helpers are 1-based, while Time.month is 0-based.
 */
package unnamed;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.Time;
import android.util.SparseArray;

import com.tencent.wxg.rdgz.cddev.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils3 {
    /**
     * Resolved once at class load, so both labels reflect the locale active at that moment.
     */
    static final String amLabel = AppUtils.getString(R.string.common_lib_today_am);
    static final String pmLabel = AppUtils.getString(R.string.common_lib_today_pm);
    static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * These hold the first and the last millisecond of the year in which the class was loaded.
     */
    private static long dayEndMillis = 0;
    private static long dayStartMillis = 0;
    /**
     * Filled lazily by getWeekdayName.
     */
    private static SparseArray<String> weekdayNames = null;
    private static Time cachedTime = null;

    // Bounds of the current calendar year, used to decide whether the year can be omitted
    static {
        Calendar calendar = Calendar.getInstance();
        // Calendar field constants: MONTH to January, DAY_OF_MONTH to 1, then AM_PM, HOUR, MINUTE
        // and SECOND to zero, giving midnight on the first day of the year in the default time
        // zone.
        calendar.set(2, 0);
        calendar.set(5, 1);
        calendar.set(9, 0);
        calendar.set(10, 0);
        calendar.set(12, 0);
        calendar.set(13, 0);
        // The set calls leave milliseconds untouched, so dividing and multiplying by 1000 drops
        // them.
        dayStartMillis = (calendar.getTimeInMillis() / 1000) * 1000;
        calendar.set(1, calendar.get(1) + 1);
        // Moving YEAR forward by one and subtracting 1 ms gives the last instant of the year: for
        // year Y, one millisecond before year Y+1 begins.
        dayEndMillis = ((calendar.getTimeInMillis() / 1000) * 1000) - 1;
    }

    public static Time copyDateOnly(Time date) {
        Time d = new Time(date);
        // Setting only day, month and year clears hour, minute and second, so the copy marks the
        // start of that day and the argument is left unchanged.
        d.set(d.monthDay, d.month, d.year);
        return d;
    }

    public static Time getTodayTime() {
        Time time = new Time();
        time.setToNow();
        return copyDateOnly(time);
    }

    /**
     * Two days in one ISO week but in different calendar years return false, because the year
     * check comes first.
     */
    public static boolean isSameWeek(Time time1, Time time2) {
        // Years and week numbers are compared. A null on either side gives false.
        return (time1 == null || time2 == null || !isSameYearTime(time1, time2) || time1.getWeekNumber() != time2.getWeekNumber()) ? false : true;
    }

    public static boolean isSameYearTime(Time time1, Time time2) {
        return (time1 == null || time2 == null || time1.year != time2.year) ? false : true;
    }

    public static boolean isSameMonthTime(Time time1, Time time2) {
        return (time1 == null || time2 == null || !isSameYearTime(time1, time2) || time1.month != time2.month) ? false : true;
    }

    /**
     * The checks cascade: day compares month, which compares year, so an equal monthDay alone
     * never suffices.
     */
    public static boolean isSameDayTime(Time time1, Time time2) {
        return (time1 == null || time2 == null || !isSameMonthTime(time1, time2) || time1.monthDay != time2.monthDay) ? false : true;
    }

    public static String formatSmartDateTime(long date, boolean dateOnly, boolean forceMinute) {
        Time time = new Time();
        time.setToNow();
        Time oneDayTime = new Time();
        oneDayTime.set(date);
        // Time of day alone is used only when the date is today and dateOnly is false; otherwise
        // the same year gives month-day format and another year the full year, and both still
        // append the time. forceMinute is passed on as forceHour24, so it selects the 24-hour
        // clock.
        return (!isSameDayTime(time, oneDayTime) || dateOnly) ? isSameYearTime(time, oneDayTime) ? formatMonthDayDateTime(date, forceMinute) : formatFullYearDateTime(date, forceMinute) : formatTimeOfDayMillis(date, forceMinute);
    }

    public static String formatSmartDate(long date, boolean dateOnly, boolean forceMinute) {
        Time time = new Time();
        time.setToNow();
        Time oneDayTime = new Time();
        oneDayTime.set(date);
        // Same branch choice as formatSmartDateTime, but through the Date variants, which separate
        // date and time with two spaces instead of one.
        return (!isSameDayTime(time, oneDayTime) || dateOnly) ? isSameYearTime(time, oneDayTime) ? formatMonthDayDate(date, forceMinute) : formatFullYearDate(date, forceMinute) : formatTimeOfDayMillis(date, forceMinute);
    }

    public static String formatSmartDateTimeSimple(long date, boolean dateOnly) {
        return formatSmartDateTime(date, dateOnly, false);
    }

    public static String formatFullYearDateTime(long date, boolean shortTimeFormat) {
        // Date and time are joined with one space; formatFullYearDate differs only in using two.
        return TextUtils.concat(new String[]{DateFormat.format(AppUtils.getString(R.string.common_lib_full_year_format), date).toString(), " ", formatTimeOfDayMillis(date, shortTimeFormat)}).toString();
    }

    public static String formatMonthDayDateTime(long date, boolean shortTimeFormat) {
        return TextUtils.concat(new String[]{DateFormat.format(AppUtils.getString(R.string.common_lib_date_format2), date).toString(), " ", formatTimeOfDayMillis(date, shortTimeFormat)}).toString();
    }

    public static String formatFullYearDate(long date, boolean shortTimeFormat) {
        return TextUtils.concat(new String[]{DateFormat.format(AppUtils.getString(R.string.common_lib_full_year_format), date).toString(), "  ", formatTimeOfDayMillis(date, shortTimeFormat)}).toString();
    }

    public static String formatDateLabel(long date, boolean shortTimeFormat) {
        boolean strFormat;
        // strFormat is true when the date lies inside the year bounds from the static block,
        // inclusive at both ends.
        if (date < dayStartMillis || date > dayEndMillis) {
            strFormat = false;
        } else {
            strFormat = true;
        }
        // Today wins over the year check; otherwise a date inside the bounded year uses the
        // abs-year pattern with two spaces, and any other date uses the abs-full-year pattern with
        // one space.
        return isToday(date) ? TextUtils.concat(new String[]{AppUtils.getString(R.string.common_lib_today), "  ", formatTimeOfDayMillis(date, shortTimeFormat)}).toString() : strFormat ? TextUtils.concat(new String[]{DateFormat.format(AppUtils.getString(R.string.common_lib_abs_year_format), date).toString(), "  ", formatTimeOfDayMillis(date, shortTimeFormat)}).toString() : TextUtils.concat(new String[]{DateFormat.format(AppUtils.getString(R.string.common_lib_abs_full_year_format), date).toString(), " ", formatTimeOfDayMillis(date, shortTimeFormat)}).toString();
    }

    public static String formatMonthDayDate(long date, boolean shortTimeFormat) {
        return TextUtils.concat(new String[]{DateFormat.format(AppUtils.getString(R.string.common_lib_date_format2), date).toString(), "  ", formatTimeOfDayMillis(date, shortTimeFormat)}).toString();
    }

    public static String getWeekdayName(int day) {
        if (weekdayNames == null) {
            weekdayNames = new SparseArray<>(7);
            weekdayNames.put(1, AppUtils.getString(R.string.common_lib_week_pattern, AppUtils.getString(R.string.common_lib_one)));
            weekdayNames.put(2, AppUtils.getString(R.string.common_lib_week_pattern, AppUtils.getString(R.string.common_lib_two)));
            weekdayNames.put(3, AppUtils.getString(R.string.common_lib_week_pattern, AppUtils.getString(R.string.common_lib_three)));
            weekdayNames.put(4, AppUtils.getString(R.string.common_lib_week_pattern, AppUtils.getString(R.string.common_lib_four)));
            weekdayNames.put(5, AppUtils.getString(R.string.common_lib_week_pattern, AppUtils.getString(R.string.common_lib_five)));
            weekdayNames.put(6, AppUtils.getString(R.string.common_lib_week_pattern, AppUtils.getString(R.string.common_lib_six)));
            weekdayNames.put(0, AppUtils.getString(R.string.common_lib_week_pattern, AppUtils.getString(R.string.common_lib_day)));
        }
        // Once filled, the cache holds keys 0 to 6, so any day outside that range returns an empty
        // string instead of null.
        if (day < 0 || day >= weekdayNames.size()) {
            return "";
        }
        return weekdayNames.get(day);
    }

    public static long secondsToMillis(long secs) {
        return 1000 * secs;
    }

    public static String formatFullYearDay(long date) {
        return DateFormat.format(AppUtils.getString(R.string.common_lib_full_year_format), date).toString();
    }

    public static boolean isCurrentDate(int year, int month, int monthDay) {
        Time cacheTime = new Time();
        cacheTime.set(System.currentTimeMillis());
        // The month argument is 1-based and Time.month is 0-based, hence the +1: a call for month
        // 3 matches Time.month 2.
        if (year == cacheTime.year && month == cacheTime.month + 1 && monthDay == cacheTime.monthDay) {
            return true;
        }
        return false;
    }

    public static boolean isToday(long date) {
        Time time = new Time();
        // One Time object is reused, so the date's fields are copied out before it is reset to
        // now.
        time.set(date);
        int thenYear = time.year;
        int thenMonth = time.month;
        int thenMonthDay = time.monthDay;
        time.set(System.currentTimeMillis());
        return thenYear == time.year && thenMonth == time.month && thenMonthDay == time.monthDay;
    }

    public static boolean isSameDay(long dayTime1, long dayTime2) {
        Time time1 = new Time();
        time1.set(dayTime1);
        Time time2 = new Time();
        time2.set(dayTime2);
        return isSameDayTime(time1, time2);
    }

    public static String formatTimeOfDay(Time time, boolean forceHour24) {
        boolean use24Hour;
        String text;
        // The 24-hour clock is used when forced or when the system setting for the app context
        // asks for it.
        if (forceHour24 || DateFormat.is24HourFormat(AppUtils.appContext)) {
            use24Hour = true;
        } else {
            use24Hour = false;
        }
        if (use24Hour) {
            // toMillis(true) ignores the daylight-saving flag when converting back to
            // milliseconds.
            text = DateFormat.format("k:mm", time.toMillis(true)).toString();
        } else {
            // In the 12-hour branch, hour % 12 maps 0 to 0 and 15 to 3, so 00:05 prints the am
            // label then "0:05" and 15:07 the pm label then "3:07", with no space after the label;
            // noon is handled separately so that it prints 12, not 0.
            int hour = time.hour % 12;
            int minute = time.minute;
            if (time.hour < 12) {
                text = String.format("%1$s%2$d:%3$02d", new Object[]{amLabel, Integer.valueOf(hour), Integer.valueOf(minute)});
            } else if (12 == time.hour) {
                text = String.format("%1$s%2$d:%3$02d", new Object[]{pmLabel, Integer.valueOf(time.hour), Integer.valueOf(minute)});
            } else {
                text = String.format("%1$s%2$d:%3$02d", new Object[]{pmLabel, Integer.valueOf(hour), Integer.valueOf(minute)});
            }
        }
        return text;
    }

    public static String formatTimeOfDayMillis(long timeMillis, boolean forceHour24) {
        Time time = new Time();
        time.set(timeMillis);
        return formatTimeOfDay(time, forceHour24);
    }

    public static String formatDateWithAmPm(Date date) {
        // Date.getHours reads the hour in the default time zone; hours 0 to 11 get the am label
        // and 12 onward the pm label, placed after the yyyy/MM/dd date and one space.
        if (date.getHours() < 12) {
            return String.format("%1$s %2$s", new Object[]{dateFormat.format(date), amLabel});
        }
        return String.format("%1$s %2$s", new Object[]{dateFormat.format(date), pmLabel});
    }

    public static String formatDateWithAmPmUsing(Date date, SimpleDateFormat format) {
        if (date.getHours() < 12) {
            return String.format("%1$s %2$s", new Object[]{format.format(date), amLabel});
        }
        return String.format("%1$s %2$s", new Object[]{format.format(date), pmLabel});
    }

    public static String formatDateAmPm(long millis) {
        return formatDateWithAmPm(new Date(millis));
    }

    public static String formatDateTimeMillis(long millis) {
        return dateTimeFormat.format(new Date(millis));
    }

    public static String formatChineseDate(long millis) {
        return chineseDateFormat.format(new Date(millis));
    }

    public static String formatWithPattern(String pattern, long millis) {
        // A new SimpleDateFormat is built on each call, using the default locale, so any pattern
        // can be passed.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static long[] getMonthRange(int year, int month) {
        // Inputs are clamped: a negative year becomes 0 and the month is forced into 1 to 12, so
        // month 0 yields the first month and 13 the twelfth.
        if (year < 0) {
            year = 0;
        }
        if (month > 12) {
            month = 12;
        }
        if (month < 1) {
            month = 1;
        }
        // Month and day are not zero-padded, e.g. year Y with month 3 gives "Y-3-1 00:00:00".
        String begin = new StringBuilder(String.valueOf(year)).append("-").append(month).append("-").append(1).append(" ").append("00:00:00").toString();
        // Steps to the following month and rolls month 12 into month 1 of the next year, so the
        // end is one millisecond before that month begins.
        month++;
        if (month > 12) {
            year++;
            month = 1;
        }
        return new long[]{StringUtils2.parseDateWithPattern("yyyy-MM-dd HH:mm:ss", begin), StringUtils2.parseDateWithPattern("yyyy-MM-dd HH:mm:ss", new StringBuilder(String.valueOf(year)).append("-").append(month).append("-").append(1).append(" ").append("00:00:00").toString()) - 1};
    }

    public static long[] getDayRange(int year, int month, int day) {
        long beginMills = StringUtils2.parseDateWithPattern("yyyy-MM-dd HH:mm:ss", new StringBuilder(String.valueOf(year)).append("-").append(month).append("-").append(day).append(" ").append("00:00:00").toString());
        // The end adds a fixed 86,400,000 ms, which is 24 hours, to the parsed start of the day
        // and subtracts 1.
        return new long[]{beginMills, (86400000L + beginMills) - 1};
    }

    public static int[] splitDate(long dayStamp) {
        // Formats the stamp as yyyy-MM-dd and splits on the dashes, giving year, 1-based month and
        // day as ints.
        String[] s = StringUtils2.formatDate("yyyy-MM-dd", dayStamp).split("-");
        return new int[]{Integer.valueOf(s[0]).intValue(), Integer.valueOf(s[1]).intValue(), Integer.valueOf(s[2]).intValue()};
    }

    public static int[] nextMonth(int year, int month) {
        // Months are 1-based: month 12 rolls to month 1 of the next year, and any other value just
        // gains one with no further checking.
        int[] next = new int[]{year, month + 1};
        if (next[1] > 12) {
            next[1] = 1;
            next[0] = next[0] + 1;
        }
        return next;
    }

    public static int[] previousMonth(int year, int month) {
        // Any result below 1 becomes month 12 of the previous year, so passing 1 and passing 0
        // both give 12.
        int[] previous = new int[]{year, month - 1};
        if (previous[1] < 1) {
            previous[1] = 12;
            previous[0] = previous[0] - 1;
        }
        return previous;
    }

    public static String formatDateOrDefault(long millis, String pattern) {
        // Exceptions from DateFormat.format are caught here and do not reach the caller.
        try {
            return DateFormat.format(pattern, millis).toString();
        } catch (Exception e) {
            // Fallback value when the pattern cannot be applied
            return "140212";
        }
    }
}

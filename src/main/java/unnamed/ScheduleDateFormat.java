/*
 * Formats Calendar values into schedule strings from string resources read through the application
 * context. The resource-ID arrays are indexed by Calendar field values, and the static block fills
 * label maps keyed by Calendar constants and small integers. The methods shown build day and
 * month-day strings and the weekday name.
 */
package unnamed;

import android.content.Context;
import android.util.SparseArray;

import com.zhengwu.wuhan.R;

import java.util.Calendar;

public class ScheduleDateFormat {

  /**
   * Captured once at class load and final, so AppUtils.appContext must be set before this class is
   * first used.
   */
  private static final Context context = AppUtils.appContext;

  /**
   * The order here fixes the index each reminder style is looked up by.
   */
  private static final int[] remindStyleNames = new int[] {
      R.string.calendar_schedule_remind_style_none,
      R.string.calendar_schedule_remind_style_eventtime,
      R.string.calendar_schedule_remind_style_fiveminute,
      R.string.calendar_schedule_remind_style_fifteenminute,
      R.string.calendar_schedule_remind_style_onehour,
      R.string.calendar_schedule_remind_style_oneday
  };

  /**
   * Indexed by DAY_OF_WEEK - 1, because Calendar.SUNDAY is 1. For example, Wednesday (4) maps to
   * index 3.
   */
  private static final int[] weekDayNames = new int[] {
      R.string.mail_calendar_schedule_week_sunday,
      R.string.mail_calendar_schedule_week_monday,
      R.string.mail_calendar_schedule_week_tuesday,
      R.string.mail_calendar_schedule_week_wednesday,
      R.string.mail_calendar_schedule_week_thursday,
      R.string.mail_calendar_schedule_week_friday,
      R.string.mail_calendar_schedule_week_saturday
  };

  /**
   * Same Sunday-first order as weekDayNames.
   */
  private static final int[] weekDayShortNames = new int[] {
      R.string.calendar_schedule_week_sunday_short,
      R.string.calendar_schedule_week_monday_short,
      R.string.calendar_schedule_week_tuesday_short,
      R.string.calendar_schedule_week_wednesday_short,
      R.string.calendar_schedule_week_thursday_short,
      R.string.calendar_schedule_week_friday_short,
      R.string.calendar_schedule_week_saturday_short
  };

  private static SparseArray<String> labelMap = new SparseArray<String>();

  private static SparseArray<String> monthNames = new SparseArray<String>();

  private static SparseArray<String> weekOfMonthNames = new SparseArray<String>();

  private static SparseArray<String> specialDayNames = new SparseArray<String>();

  static {
    // 月份
    monthNames.append(Calendar.JANUARY, "一月");
    monthNames.append(Calendar.FEBRUARY, "二月");
    monthNames.append(Calendar.MARCH, "三月");
    monthNames.append(Calendar.APRIL, "四月");
    monthNames.append(Calendar.MAY, "五月");
    monthNames.append(Calendar.JUNE, "六月");
    monthNames.append(Calendar.JULY, "七月");
    monthNames.append(Calendar.AUGUST, "八月");
    monthNames.append(Calendar.SEPTEMBER, "九月");
    monthNames.append(Calendar.OCTOBER, "十月");
    monthNames.append(Calendar.NOVEMBER, "十一月");
    monthNames.append(Calendar.DECEMBER, "十二月");

    // Index 5 maps to the label for the last occurrence rather than a fifth one.
    weekOfMonthNames.append(1, "第一个");
    weekOfMonthNames.append(2, "第二个");
    weekOfMonthNames.append(3, "第三个");
    weekOfMonthNames.append(4, "第四个");
    weekOfMonthNames.append(5, "最后一个");

    specialDayNames.append(Calendar.SUNDAY, "星期日");
    specialDayNames.append(Calendar.MONDAY, "星期一");
    specialDayNames.append(Calendar.TUESDAY, "星期二");
    specialDayNames.append(Calendar.WEDNESDAY, "星期三");
    specialDayNames.append(Calendar.THURSDAY, "星期四");
    specialDayNames.append(Calendar.FRIDAY, "星期五");
    specialDayNames.append(Calendar.SATURDAY, "星期六");
    specialDayNames.append(62, "工作日");
    specialDayNames.append(65, "周末");
  }

  public static String formatDay(Calendar cal){
    // Calendar.MONTH is zero-based, hence the +1. The pattern receives year, month and day in that
    // order.
    return String.format(context.getString(R.string.calendar_schedule_day2), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
  }

  public static String formatMonthDay(Calendar cal) {
    // Same +1 month correction; the pattern receives month then day.
    return String.format(context.getString(R.string.calendar_schedule_month_day2), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
  }

  public static String getWeekDayName(Calendar cal){
    return ScheduleDateFormat.context.getString(weekDayNames[cal.get(Calendar.DAY_OF_WEEK) - 1]);
  }
}

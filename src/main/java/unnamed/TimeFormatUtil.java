/*
 * Turns epoch-millisecond timestamps into display text, choosing among relative phrases, weekday
 * names, month-day forms and year-month-day forms by comparing the timestamp with the current
 * time. formatTimeWithOptions holds the decision chain. formatTime and the list helpers at the end
 * call it with fixed flags, and it calls formatDatePattern, which builds a DateFormat template
 * from string resources chosen by a text type and a style number. formatGridTime makes its own
 * coarser choice between same week, same month and other. The two static Time fields are reset at
 * the start of every formatTimeWithOptions call, so no result depends on an earlier call.
 */
package unnamed;

import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.Time;

import com.tencent.R;

/**
 *   格式化各种场景下显示的时间
 *
 */
public class TimeFormatUtil
{
  /**
   * Reused by every formatTimeWithOptions call instead of being allocated each time; nothing here
   * locks them, and each call overwrites the values the previous call set.
   */
  private static final Time targetTime = new Time();
  private static final Time nowTime = new Time();

  /**
   * 按消息列表中时间的显示需求进行格式化，具体要求如下：
   * 
   * <code>
   *    1. 今天　            显示     时:分（或“刚刚”、“x分钟前”）
   *    2. 昨天              显示     昨天
   *    3. 六天之内          显示     星期几
   *    4. 今年内            显示     月日
   *    5. 去年或者更早    显示     年月日
   * </code> 
   * 
   * @param timestamp     时间戳
   * @param withHour      非今天的时间是否在日期后追加时分
   * @param withDay       日期是否使用第一种样式（否则使用第三种）
   * @param withYesterday 是否显示“刚刚”、“x分钟前”、“昨天”及星期几
   * @param withSeconds   时分是否带秒数
   * @param yearFormat    日期样式，0为缺省
   * 
   * @return 按要求格式化后的时间文本
   */
  public static String formatTime(long timestamp, boolean withHour, boolean withDay,
      boolean withYesterday, boolean withSeconds, int yearFormat)
  {
    // withYesterday is passed as withMinutes, withYesterday and withWeekday alike, so this one
    // flag switches all the relative phrases on or off together.
    return formatTimeWithOptions(timestamp, withHour, withDay,
        withYesterday, withYesterday, withYesterday, withSeconds, yearFormat);
  }

  /**
   * 基于 {@link #formatTime(long, boolean, boolean, boolean, boolean, int)} 函数，增加更多的指定条件<br>
   * withMinutes 控制“刚刚”、“x分钟前”，withYesterday 控制“昨天”，withWeekday 控制星期几，
   * 其余参数的含义参考上述函数中的注释即可
   */
  public static String formatTimeWithOptions(long timestamp,
      boolean withHour,
      boolean withDay,
      boolean withMinutes,
      boolean withYesterday,
      boolean withWeekday,
      boolean withSeconds,
      int yearFormat)
  {
    targetTime.set(timestamp);
    // The timestamp in whole minutes since the epoch, compared below against minute boundaries
    // measured from the start of today.
    final long t1 = (timestamp / 1000) / 60;
    // The current time is read once, after the target is set, and every boundary below is derived
    // from this single reading.
    nowTime.setToNow();

    // 今天00:00时间所构成的分钟值，主要用来判断昨天的时候需要
    final long ncm0_min = DateUtils3.copyDateOnly(nowTime).toMillis(true) / 1000 / 60;

    // 昨天的零点的分钟值
    final long ncm_yesterday_min = ncm0_min - 24 * 60L;

    // 六天前零点时间对应的分钟值
    final long ncm_monday_min_of_week = ncm0_min - ((24 * 60L) * 6L);

    // 获取到现在时间与消息时间的耗时(毫秒)
    final long nowTimeToTimesLapseMillis = Math.abs(nowTime.toMillis(false) - timestamp);

    // 获取到现在时间与消息时间的耗时(分钟)
    final long nowTimeToTimesLapseMin = nowTimeToTimesLapseMillis / 60L / 1000L;

    // 与现在在同一天时，结果中不再追加时分
    boolean isSameDay = false;
    String simpleTimeStr = null;

    // 同一天
    if (isSameDay = DateUtils3.isSameDayTime(nowTime, targetTime))
    {
      // The lapse is absolute, so a timestamp less than a minute in the future also counts as just
      // now; when withHour is set, the clock time replaces the relative phrase.
      if (withMinutes && nowTimeToTimesLapseMin < 1)
      {
        simpleTimeStr = (withHour) ?
          DateUtils3.formatTimeOfDay(targetTime, withSeconds) :
          AppUtils.getString(R.string.common_lib_just_now);
      }
      else if (withMinutes && nowTimeToTimesLapseMin < 60)
      {
        // Example: a message from 25 minutes ago gives the minutes_before string with 25 as its
        // argument; a lapse of 60 minutes or more falls through to the clock time.
        simpleTimeStr = (withHour) ?
          DateUtils3.formatTimeOfDay(targetTime, withSeconds) :
          AppUtils.getString(com.zhengwu.wuhan.R.string.minutes_before, nowTimeToTimesLapseMin);
      }
      else
      {
        simpleTimeStr = DateUtils3.formatTimeOfDay(targetTime, withSeconds);
      }
    }
    // 昨天
    else if (withYesterday &&
        (t1 >= ncm_yesterday_min && t1 < ncm0_min)) {
      // Reached when t1 lies in [M − 1440, M), where M is the first minute of today; a time at
      // minute M − 30 counts as yesterday.
      simpleTimeStr = AppUtils.getString(com.zhengwu.wuhan.R.string.yesterday);
    }
    // 六天之内
    else if (withWeekday && (t1 >= ncm_monday_min_of_week && t1 < ncm0_min)) {
      // The window reaches six days back from the start of today, but yesterday is tested first,
      // so when both flags are set only days two to six before today land here, e.g. a Tuesday
      // time viewed on Friday.
      simpleTimeStr = DateUtils3.getWeekdayName(targetTime.weekDay);
    }
    // 今年
    else if (DateUtils3.isSameYearTime(nowTime, targetTime)) {
      // Same calendar year: text type 10 selects the month-day patterns, with style 1 when withDay
      // is set and style 3 otherwise, unless a nonzero yearFormat overrides both.
      simpleTimeStr = (withDay) ?
              formatDatePattern(timestamp, 10,
                  (yearFormat != 0 ? yearFormat : 1)) :
              formatDatePattern(timestamp, 10,
                  (yearFormat != 0 ? yearFormat : 3));
    }
    // 更早
    else {
      // Older dates include the year: withDay picks text type 11 with style 1, otherwise text type
      // 12 with style 3, again unless yearFormat is nonzero.
      simpleTimeStr = (withDay) ?
              formatDatePattern(timestamp, 11,
                  (yearFormat != 0 ? yearFormat : 1)) :
              formatDatePattern(timestamp, 12,
                  (yearFormat != 0 ? yearFormat : 3));
    }

    // The clock time is appended only to dates other than today, because same-day text is already
    // a clock time or a relative phrase.
    if (withHour && !isSameDay)
    {
      final String simpleClockTimeStr = DateUtils3.formatTimeOfDay(targetTime, withSeconds);

      return AppUtils.getString(
          com.zhengwu.wuhan.R.string.message_list_time_format, simpleTimeStr, simpleClockTimeStr);
    }
    else
    {
      return simpleTimeStr;
    }
  }

  /**
   * 收藏网格中用到的时间提示文本
   */
  public static String formatGridTime(long timestamp) {
    Time nowTimeCopy = new Time();
    nowTimeCopy.set(timestamp);
    Time currentTime = new Time();
    currentTime.setToNow();

    // Same week is tested before same month, so a date in the current week but in the previous
    // month still gets the same-week tip; only other dates use the resource text as a DateFormat
    // pattern.
    return (DateUtils3.isSameWeek(currentTime, nowTimeCopy))
      ? AppUtils.getString(com.zhengwu.wuhan.R.string.collection_grid_time_tips_same_week)
      : ((DateUtils3.isSameMonthTime(currentTime, nowTimeCopy))
           ? AppUtils.getString(com.zhengwu.wuhan.R.string.collection_grid_time_tips_same_month)
           : DateFormat.format(AppUtils.getString(com.zhengwu.wuhan.R.string.collection_grid_time_tips_other), timestamp).toString());
  }

  /**
   * 获得要显示的时间文本
   *
   * @param originTimeInMillis 完整时间的毫秒数值(UTC下从1970/1/1到结束时所流过的总毫秒数)
   * @param textType 11、12 为带年份的格式（年份样式不同），其他值只显示月日
   * @param shortMode 要显示的格式样式，1、2、4 或其他（缺省）
   * @return 经过格式化后的时间文本
   */
  public static String formatDatePattern(long originTimeInMillis, int textType, int shortMode)
  {
    CharSequence templatePattern = "";
    String finalTime = null;

    switch (textType)
    {
      // 月日
      default:
        // Covers text type 10 and every value other than 11 and 12, showing month and day only.
        switch (shortMode)
        {
          case 1: {
            templatePattern = AppUtils.getString(com.zhengwu.wuhan.R.string.date_format_month_day1);
            break;
          }
          case 2: {
            templatePattern = AppUtils.getString(com.zhengwu.wuhan.R.string.date_format_month_day2);
            break;
          }
          // Style 3 and any unknown style share the third month-day pattern, so style 4 behaves
          // like style 3 here.
          case 3:
          default: {
            templatePattern = AppUtils.getString(com.zhengwu.wuhan.R.string.date_format_month_day3);
            break;
          }
        }
        break;

        // 年月日
      case 11:
        switch (shortMode)
        {
          case 1:
          {
            // The year pattern is placed before the month-day pattern of the same style number,
            // making one DateFormat template.
            templatePattern = TextUtils.concat(AppUtils.getString(com.zhengwu.wuhan.R.string.date_format_year1),
                AppUtils.getString(com.zhengwu.wuhan.R.string.date_format_month_day1));
            break;
          }
          case 2:
          {
            templatePattern = TextUtils.concat(AppUtils.getString(com.zhengwu.wuhan.R.string.date_format_year2),
                AppUtils.getString(com.zhengwu.wuhan.R.string.date_format_month_day2));
            break;
          }
          case 3:
          default:
          {
            templatePattern = TextUtils.concat(AppUtils.getString(com.zhengwu.wuhan.R.string.date_format_year3),
                AppUtils.getString(com.zhengwu.wuhan.R.string.date_format_month_day3));
            break;
          }
        }
        break;

        // 年月日（另一种年份样式）
      case 12:
        switch (shortMode)
        {
          // Style 4 exists only for text type 12; it pairs the second year pattern with the fourth
          // month-day pattern, whereas style 2 uses the same year pattern with the second
          // month-day pattern.
          case 4:
          {
            templatePattern = TextUtils.concat(AppUtils.getString(com.zhengwu.wuhan.R.string.date_format_year22),
                AppUtils.getString(com.zhengwu.wuhan.R.string.date_format_month_day4));
            break;
          }
          case 1:
          {
            templatePattern = TextUtils.concat(AppUtils.getString(com.zhengwu.wuhan.R.string.date_format_year11),
                AppUtils.getString(com.zhengwu.wuhan.R.string.date_format_month_day1));
            break;
          }
          case 2:
          {
            templatePattern = TextUtils.concat(AppUtils.getString(com.zhengwu.wuhan.R.string.date_format_year22),
                AppUtils.getString(com.zhengwu.wuhan.R.string.date_format_month_day2));
            break;
          }
          case 3:
          default:
          {
            templatePattern = TextUtils.concat(AppUtils.getString(com.zhengwu.wuhan.R.string.date_format_year33),
                AppUtils.getString(com.zhengwu.wuhan.R.string.date_format_month_day3));
            break;
          }
        }
        break;
    }

    // DateFormat.format expands the combined template for the timestamp in the device's default
    // time zone.
    finalTime = StringUtils2.toStringSafe(DateFormat.format(templatePattern, originTimeInMillis));

    return finalTime;
  }

  /**
   * 格式化需要显示在列表中的时间
   */
  public static String formatTimeOrDate(long timestamp, boolean withHour, boolean withDay) {
    // Turns on the relative phrases, leaves seconds off and keeps the default date style.
    return formatTime(timestamp, withHour, withDay, true, false, 0);
  }

  public static String formatTimeSimple(long timestamp, boolean withHour) {
    // withDay false selects the style-3 date patterns.
    return formatTimeOrDate(timestamp, withHour, false);
  }

  public static String formatTimeDefault(long timestamp) {
    // Adds no clock time to dates other than today and uses the style-1 date patterns.
    return formatTimeOrDate(timestamp, false, true);
  }
}

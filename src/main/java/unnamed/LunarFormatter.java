/*
 * Converts a time in milliseconds to its Chinese-calendar month and day through ICU's
 * ChineseCalendar, then builds the text from fixed name tables, optionally prefixed by the cyclic
 * year and a leap-month marker.
 */
package unnamed;

import android.icu.util.ChineseCalendar;

import java.util.Date;

/** Writes a date of the Chinese lunar calendar, e.g. 正月初一, with the cyclic year when asked. */
public class LunarFormatter {

    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    private static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};

    public static String formatLunar(long millis, boolean withYear) {
        ChineseCalendar calendar = new ChineseCalendar(new Date(millis));
        int month = calendar.get(ChineseCalendar.MONTH);
        int day = calendar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        StringBuilder sb = new StringBuilder();
        if (withYear) {
            // ICU's YEAR is the year within the 60-year cycle, 1 to 60; subtracting 1 makes year 1
            // give 甲子 and year 60 give 癸亥 through the two moduli.
            int cycleYear = calendar.get(ChineseCalendar.YEAR) - 1;
            sb.append(STEMS[cycleYear % 10]).append(BRANCHES[cycleYear % 12]).append("年");
        }
        if (leap) {
            sb.append("闰");
        }
        // MONTH is zero-based, so 0 selects 正.
        sb.append(MONTHS[month]).append("月").append(dayName(day));
        return sb.toString();
    }

    static String dayName(int day) {
        // Whole tens are special-cased because the general rule below would give 十 alone for 10, 廿
        // for 20 and 三 for 30.
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        String[] tens = {"初", "十", "廿", "三"};
        // Otherwise the tens picks the prefix and the units its digit: 1 gives 初一, 15 gives 十五, 21
        // gives 廿一.
        return tens[day / 10] + DIGITS[day % 10];
    }
}

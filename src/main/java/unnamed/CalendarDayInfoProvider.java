package unnamed;

import java.util.Calendar;

/**
 * Builds the days of calendar pages: a month's grid of whole weeks, or one week.
 */
public class CalendarDayInfoProvider {

    /** Lets a page mark its days (e.g. those with schedules) as they are built. */
    public interface DayInfoTransformer {
        CalendarDay3 transform(CalendarDay3 day, int year, int month);
    }

    public static final DayInfoTransformer DEFAULT_TRANSFORMER = new DayInfoTransformer() {
        @Override
        public CalendarDay3 transform(CalendarDay3 day, int year, int month) {
            return day;
        }
    };

    /**
     * @param date            a day of the month (or, with weekOnly, of the week) to build
     * @param startFromMonday true starts each week on Monday, false on Sunday
     * @param weekOnly        true builds the 7 days of date's week, false the month's whole weeks
     */
    public static CalendarDayList build(Calendar date, boolean startFromMonday, boolean weekOnly,
                                        DayInfoTransformer transformer) {
        if (transformer == null) {
            transformer = DEFAULT_TRANSFORMER;
        }
        Calendar cursor = (Calendar) date.clone();
        int firstDay = startFromMonday ? Calendar.MONDAY : Calendar.SUNDAY;
        cursor.setFirstDayOfWeek(firstDay);
        int pageWeek = cursor.get(Calendar.WEEK_OF_YEAR);
        int pageYear = date.get(Calendar.YEAR);
        int pageMonth = date.get(Calendar.MONTH) + 1;
        int count;
        if (weekOnly) {
            count = 7;
        } else {
            cursor.set(Calendar.DAY_OF_MONTH, 1);
            int lead = (cursor.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7;
            int days = cursor.getActualMaximum(Calendar.DAY_OF_MONTH);
            count = (int) Math.ceil((lead + days) / 7.0) * 7;
        }
        while (cursor.get(Calendar.DAY_OF_WEEK) != firstDay) {
            cursor.add(Calendar.DAY_OF_MONTH, -1);
        }
        CalendarDayList list = new CalendarDayList(pageYear, pageMonth, pageWeek);
        for (int i = 0; i < count; i++) {
            int year = cursor.get(Calendar.YEAR);
            int month = cursor.get(Calendar.MONTH) + 1;
            boolean inPage = weekOnly || month == pageMonth;
            CalendarDay3 day = new CalendarDay3(year, month, cursor.get(Calendar.DAY_OF_MONTH), inPage);
            list.add(transformer.transform(day, year, month));
            cursor.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /** The number of days in date's month. */
    public static int getDaysInMonth(Calendar date, boolean startFromMonday) {
        return date.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}

package unnamed;

import java.util.ArrayList;

/**
 * The days of one calendar page, in grid order, with the page's year, month (1 to 12) and week
 * of the year.
 */
public class CalendarDayList extends ArrayList<CalendarDay3> {

    public final int year;
    public final int month;
    public final int week;

    public CalendarDayList(int year, int month, int week) {
        this.year = year;
        this.month = month;
        this.week = week;
    }
}

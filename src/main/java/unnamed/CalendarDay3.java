package unnamed;

import java.util.Calendar;

/**
 * One day cell of a calendar page: the day (months 1 to 12) and whether it holds a schedule.
 */
public class CalendarDay3 extends CalendarDay implements Cloneable {

    private boolean selected;
    private final boolean inPage;

    public CalendarDay3(int year, int month, int day) {
        this(year, month, day, true);
    }

    /**
     * @param inPage false for the days of the neighbouring months that fill a month page's grid
     */
    public CalendarDay3(int year, int month, int day, boolean inPage) {
        super(year, month, day);
        this.inPage = inPage;
    }

    /** Marks the day as holding a schedule. */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setMarked(boolean marked) {
        this.selected = marked;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean hasSchedule() {
        return selected;
    }

    public boolean isInPage() {
        return inPage;
    }

    public boolean isWeekend() {
        int weekday = toCalendar().get(Calendar.DAY_OF_WEEK);
        return weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY;
    }

    public Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(getYear(), getMonth() - 1, getDay());
        return calendar;
    }

    @Override
    public CalendarDay3 clone() {
        CalendarDay3 copy = new CalendarDay3(getYear(), getMonth(), getDay(), inPage);
        copy.selected = selected;
        return copy;
    }
}

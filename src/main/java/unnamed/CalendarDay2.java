package unnamed;

/**
 * A day (months 1 to 12) as a key: two of them with the same date are equal.
 */
public class CalendarDay2 {

    public int year;
    public int month;
    public int day;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDay2)) {
            return false;
        }
        CalendarDay2 other = (CalendarDay2) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }
}

package unnamed;

import com.google.ical.values.Weekday;
import com.google.ical.values.WeekdayNum;

/**
 * A weekday of a recurrence rule's BYDAY, with its ordinal in the month (0 for every such
 * weekday): RFC 2445's WeekdayNum under the name the calendar code uses.
 */
public class WeekdayOccurrence extends WeekdayNum {

    public WeekdayOccurrence(int num, Weekday weekday) {
        super(num, weekday);
    }
}

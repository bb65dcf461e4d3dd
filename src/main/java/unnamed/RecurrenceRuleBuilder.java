package unnamed;

import com.google.ical.values.Frequency;
import com.google.ical.values.RRule;
import com.google.ical.values.Weekday;
import com.google.ical.values.WeekdayNum;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds an RFC 2445 RRULE (google-rfc-2445's RRule) from the parts of a schedule's recurrence.
 */
public class RecurrenceRuleBuilder {

    private final RRule rule = new RRule();

    public void setFrequency(Frequency frequency) {
        rule.setFreq(frequency);
    }

    public void setByDay(List<? extends WeekdayNum> days) {
        rule.setByDay(new ArrayList<WeekdayNum>(days));
    }

    public void setInterval(int interval) {
        rule.setInterval(interval);
    }

    public void setWeekStart(Weekday weekday) {
        rule.setWkSt(weekday);
    }

    /** The rule as an RRULE line, e.g. "RRULE:FREQ=WEEKLY;BYDAY=MO,WE". */
    public String toIcal() {
        return rule.toIcal();
    }
}

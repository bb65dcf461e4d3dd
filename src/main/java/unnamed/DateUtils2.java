/*
 * Formats, parses and compares millisecond times with SimpleDateFormat and Calendar in the default
 * locale and time zone. Each call builds its own formatter or calendars, so no state is shared
 * between calls or threads.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Formats and compares millisecond timestamps in the phone's time zone. */
public class DateUtils2 {

    /** The time of day, e.g. 09:30. */
    public static String formatTime(long millis) {
        return formatTime("HH:mm", millis);
    }

    public static String formatTime(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDateTime(long millis) {
        return formatTime("yyyy-MM-dd HH:mm:ss", millis);
    }

    public static Date parse(String pattern, String text) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Non-lenient parsing makes text like a 30th of February throw ParseException instead of
        // rolling over into March.
        format.setLenient(false);
        return format.parse(text);
    }

    public static boolean isSameDay(long millis1, long millis2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(millis1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(millis2);
        // Year and day of year are compared in the default zone, so 23:59 and 00:01 of the next
        // day give false though only two minutes apart.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether both times fall in the same calendar day. */
    public static boolean isSamePeriod(long millis1, long millis2) {
        return isSameDay(millis1, millis2);
    }
}

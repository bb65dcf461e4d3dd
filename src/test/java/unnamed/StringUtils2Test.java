/*
 * Checks StringUtils2 helpers: counting and removing spans on a read-only SpannedString, splitting
 * a count of seconds into hours, minutes and seconds returned through AtomicIntegers, and
 * percent-decoding special characters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class StringUtils2Test {

    private static SpannedString twoStyled() {
        SpannableString text = new SpannableString("bold and italic");
        // Style 1 is bold over "bold" (0 to 4) and style 2 is italic over "italic" (9 to 15);
        // wrapping the text in a SpannedString makes it read-only.
        text.setSpan(new StyleSpan(1), 0, 4, 0);
        text.setSpan(new StyleSpan(2), 9, 15, 0);
        return new SpannedString(text);
    }

    @Test
    public void countSpansCountsThoseOfAReadOnlyText() {
        assertEquals(2, StringUtils2.countSpans(twoStyled(), StyleSpan.class));
    }

    @Test
    public void removingSpansLeavesAReadOnlyTextAsItIs() {
        SpannedString text = twoStyled();
        // Neither call may alter or replace the read-only text, so both spans are still there
        // afterwards.
        StringUtils2.removeSpans(text, StyleSpan.class);
        assertEquals(text, StringUtils2.removeInvalidSpans(text, StyleSpan.class));
        assertEquals(2, text.getSpans(0, text.length(), StyleSpan.class).length);
    }

    @Test
    public void anHourSplitsIntoOneHour() {
        AtomicInteger hours = new AtomicInteger();
        AtomicInteger minutes = new AtomicInteger();
        AtomicInteger seconds = new AtomicInteger();
        StringUtils2.splitSeconds(3600, hours, minutes, seconds);
        assertEquals("1:0:0", hours + ":" + minutes + ":" + seconds);
    }

    @Test
    public void decodeUrlSpecialCharsGivesTheCharsBack() {
        // %27, %23 and %3f decode to ', # and ?, and the lowercase hex is accepted.
        assertEquals("it's #1?", StringUtils2.decodeUrlSpecialChars("it%27s %231%3f"));
    }
}

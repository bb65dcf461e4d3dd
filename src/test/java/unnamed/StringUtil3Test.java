/*
 * Checks the string helpers of StringUtil3 under Robolectric: display width, truncation with an
 * ellipsis, phone number matching and wrapping text in a character.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtil3Test {

    @Test
    public void displayLengthCountsWideCharactersTwice() {
        // The two letters count one each and 中 counts two, so 1 + 1 + 2 = 4; null is expected to
        // give 0 rather than throw.
        assertEquals(4, StringUtil3.getDisplayLength("ab中"));
        assertEquals(0, StringUtil3.displayLength(null));
    }

    @Test
    public void truncateKeepsWhatFitsAndEndsWithEllipsis() {
        // Text that already fits the width comes back unchanged, with no ellipsis added.
        assertEquals("abc", StringUtil3.truncate("abc", 3));
        // Four narrow letters plus the ellipsis, which counts as one, fill the width exactly: 4 +
        // 1 = 5.
        assertEquals("abcd\u2026", StringUtil3.truncate("abcdefgh", 5));
        // "中文" is 4 wide: with the ellipsis taking one, only one wide char fits in 4.
        assertEquals("中\u2026", StringUtil3.truncate("中文字", 4));
        // A surrogate pair is never cut in half.
        assertEquals("a\u2026", StringUtil3.truncate("a\uD83D\uDE00bcd", 3));
    }

    @Test
    public void samePhoneIgnoresFormattingAndCountryPrefix() {
        assertTrue(StringUtil3.isSamePhone("+86 138-0013-8000", "13800138000"));
        assertTrue(StringUtil3.isSamePhone("13800138000", "8613800138000"));
        assertFalse(StringUtil3.isSamePhone("13800138000", "13800138001"));
        // The short number is the tail of the long one, yet it must still not match.
        assertFalse(StringUtil3.isSamePhone("38000", "13800138000"));
        // Two empty numbers are expected not to match, not to match as equal.
        assertFalse(StringUtil3.isSamePhone("", ""));
    }

    @Test
    public void wrapWithQuotesTheText() {
        // 34 is the char code of the double quote. A null text is expected to wrap as empty.
        assertEquals("\"Ann\"", StringUtil3.wrapWith("Ann", 34));
        assertEquals("\"\"", StringUtil3.wrapWith(null, 34));
    }
}

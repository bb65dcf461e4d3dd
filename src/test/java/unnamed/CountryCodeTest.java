/*
 * Checks CountryCode's pipe-separated form, name|code|sortKey|lengths, and its round trip through
 * an Intent.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountryCodeTest {

    @Test
    public void parsesNameCodeSortKeyAndLengths() {
        CountryCode code = CountryCode.parse("Germany|49|deguo|10,11");
        assertEquals("49", code.getCode());
        assertEquals("deguo", code.getSortKey());
        assertArrayEquals(new int[]{10, 11}, code.getNumberLengths());

        // When the sort key and lengths are empty, the sort key falls back to the name and the
        // lengths become an empty array, not null.
        CountryCode bare = CountryCode.parse("Nowhere|999||");
        assertEquals("Nowhere", bare.getSortKey());
        assertEquals(0, bare.getNumberLengths().length);
    }

    @Test
    public void travelsThroughTheResultIntent() {
        Intent intent = new Intent();
        // An intent that carries no code gives null, so callers must check for it.
        assertNull(CountryCode.fromIntent(intent));
        // putToIntent writes onto the given intent, and fromIntent reads the name, code and
        // lengths back from it.
        CountryCode.parse("Japan|81|riben|10").putToIntent(intent);

        CountryCode back = CountryCode.fromIntent(intent);
        assertEquals("Japan", back.getName());
        assertEquals("81", back.getCode());
        assertArrayEquals(new int[]{10}, back.getNumberLengths());
    }
}

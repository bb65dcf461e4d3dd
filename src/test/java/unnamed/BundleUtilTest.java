/*
 * Checks that BundleUtil's getters read a value whether it was stored as a number, an array or
 * text, and fall back to the caller's default, or to null for arrays, when the key is absent.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A page's JS API parameters arrive as numbers or as text; the web screens read both. */
@RunWith(RobolectricTestRunner.class)
public class BundleUtilTest {

    @Test
    public void numbersAndFlagsAreReadFromNumbersOrText() {
        Bundle params = new Bundle();
        params.putString("count", "12");
        params.putDouble("scale", 3.0);
        params.putString("size", "large");
        params.putString("editable", "1");
        params.putString("expire", "false");

        // "count" holds the text "12" and reads as 12, not the default 9, while "scale" holds the
        // double 3.0 and reads as the int 3.
        assertEquals(12, BundleUtil.getInt(params, "count", 9));
        assertEquals(3, BundleUtil.getInt(params, "scale", 15));
        assertEquals(0, BundleUtil.getInt(params, "size", 0));
        assertEquals(9, BundleUtil.getInt(params, "missing", 9));
        // Flags given as text: "1" reads as true against a default of false, and "false" reads as
        // false against a default of true.
        assertTrue(BundleUtil.getBoolean(params, "editable", false));
        assertFalse(BundleUtil.getBoolean(params, "expire", true));
        assertEquals(1.5f, BundleUtil.getFloat(params, "missing", 1.5f), 0);
    }

    @Test
    public void idListsComeAsArraysOrAsText() {
        Bundle params = new Bundle();
        params.putString("selected_vid", "[\"1\", \"22\"]");
        params.putLongArray("vids", new long[]{7});

        // Text listing quoted numbers parses to longs, a stored long array comes back as stored,
        // and a missing key gives null.
        assertArrayEquals(new long[]{1, 22}, BundleUtil.getLongArray(params, "selected_vid"));
        assertArrayEquals(new long[]{7}, BundleUtil.getLongArray(params, "vids"));
        assertNull(BundleUtil.getLongArray(params, "none"));
    }

    /** A page may write an id as a decimal, or send a word where ids belong; the call goes on. */
    @Test
    public void idListsWithADecimalOrAWordDoNotThrow() {
        Bundle params = new Bundle();
        params.putString("selected_vid", "[1.0, 22]");
        params.putString("watchers", "me");

        // "1.0" is taken as the id 1, while text that is not a list gives null instead of
        // throwing.
        assertArrayEquals(new long[]{1, 22}, BundleUtil.getLongArray(params, "selected_vid"));
        assertNull(BundleUtil.getLongArray(params, "watchers"));
    }
}

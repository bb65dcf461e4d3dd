package unnamed;

import android.util.Base64;

/**
 * Base64 of bytes, with android.util.Base64's flags (2 is NO_WRAP).
 */
public class Base64Utils {

    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }
}

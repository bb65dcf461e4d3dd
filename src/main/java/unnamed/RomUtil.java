package unnamed;

import android.os.Build;

/**
 * Which maker's system the phone runs, for the status bar and call screen differences.
 */
public class RomUtil {

    private static boolean contains(String value, String key) {
        return value != null && value.toLowerCase().contains(key);
    }

    public static boolean isMIUI() {
        return contains(Build.MANUFACTURER, "xiaomi");
    }

    public static boolean isFlyme() {
        return contains(Build.DISPLAY, "flyme") || contains(Build.MANUFACTURER, "meizu");
    }

    public static boolean isColorOs() {
        return contains(Build.MANUFACTURER, "oppo");
    }
}

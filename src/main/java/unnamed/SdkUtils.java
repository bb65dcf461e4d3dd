package unnamed;

import android.os.Build;

/**
 * The Android release the app runs on, by the features the caches use.
 */
public class SdkUtils {
    public static boolean isGingerbreadOrLater() {
        return Build.VERSION.SDK_INT >= 9;
    }

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= 11;
    }

    public static boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= 19;
    }
}

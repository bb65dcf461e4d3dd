/*
 * Schedules a Runnable for the next animation frame on a View, or after a fixed delay on older
 * platforms, and reads the green channel from a packed color int.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class ViewPostUtil {
    public static void postCompat(View view, Runnable action) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postOnAnimation(view, action);
        } else {
            // Before Jelly Bean, a fixed 16 ms delay replaces the frame callback.
            int frameTime = 16;
            view.postDelayed(action, frameTime);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void postOnAnimation(View view, Runnable action) {
        view.postOnAnimation(action);
    }
    public static int extractGreen(int pixel) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return extractGreenModern(pixel);
        } else {
            return extractGreenLegacy(pixel);
        }
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static int extractGreenLegacy(int pixel) {
        // Masks bits 8 to 15 and shifts them down, so 0xFF336699 gives 0x66, which is 102.
        return (pixel & 0xff00) >> 8;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static int extractGreenModern(int pixel) {
        return (pixel & 0xff00) >> 8;
    }
}

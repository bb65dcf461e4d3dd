package unnamed;

import android.graphics.Color;

/**
 * Colour helpers: a colour resource's value, and whether a colour is dark enough to need light
 * text on it.
 */
public class ColorUtil {

    public static int getColor(int colorResId) {
        return AppContext.appContext.getResources().getColor(colorResId);
    }

    /** Dark by perceived brightness (ITU-R BT.601 weights) under one half. */
    public static boolean isDarkColor(int color) {
        double brightness = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return brightness < 0.5;
    }
}

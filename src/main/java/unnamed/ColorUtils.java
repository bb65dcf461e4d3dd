package unnamed;

import android.graphics.Color;

/** Colour arithmetic for views. */
public final class ColorUtils {

    private ColorUtils() {
    }

    /** The colour with its alpha set to the fraction given (0 transparent, 1 opaque). */
    public static int applyAlpha(int color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }
}

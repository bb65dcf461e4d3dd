package unnamed;

import android.content.Context;
import android.util.TypedValue;

/**
 * Reads values from the current theme's attributes.
 */
public class ThemeUtils {

    /** The float an attribute holds in the context's theme, or 0 when the theme lacks it. */
    public static float getAttrFloatValue(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.getFloat();
    }

    /** The dimension an attribute holds in pixels, or 0 when the theme lacks it. */
    public static int getAttrDimension(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
    }
}

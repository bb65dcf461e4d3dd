/*
 * Forwards colour, drawable and permission-state lookups unchanged to the support library's
 * ContextCompat, which handles the differences between platform versions.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * 取颜色、图片和权限状态，交给 support 库的 ContextCompat。
 */
public class ColorCompat {

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}

package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;

import java.util.WeakHashMap;

/**
 * A translucent status bar for screens that draw under it, and its colour, which can be set and
 * put back as it was.
 */
public class StatusBarUtil2 {

    private static final WeakHashMap<Activity, Integer> savedColors = new WeakHashMap<Activity, Integer>();

    /**
     * The colour of the theme's window background, white when it is not a plain colour.
     */
    public static int getDefaultBackgroundColor(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        try {
            Drawable background = a.getDrawable(0);
            return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : Color.WHITE;
        } finally {
            a.recycle();
        }
    }

    public static void applyTranslucentStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static void clearTranslucentStatusBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * The first call keeps the bar's colour for restoreStatusBarColor.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (!savedColors.containsKey(activity)) {
            savedColors.put(activity, activity.getWindow().getStatusBarColor());
        }
        activity.getWindow().setStatusBarColor(color);
    }

    public static void restoreStatusBarColor(Activity activity) {
        Integer color = savedColors.remove(activity);
        if (color != null) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}

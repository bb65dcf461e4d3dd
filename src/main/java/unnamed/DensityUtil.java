/*
 * Converts dp to pixels, reads the screen size, and sets window flags for the status and
 * navigation bars. The methods without a Context read the system's display metrics, while the
 * Context ones read that context's own metrics. applyDensity copies the system values into an
 * activity's metrics, so both agree for that activity afterwards.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 像素换算、屏幕尺寸和状态栏显示。
 */
public class DensityUtil {

    public static float getDensity() {
        // System resources give the device density, untouched by any per-app change to an
        // activity's metrics.
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10dp at density
        // 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static int dpToPx(float dp) {
        return (int) (dp * getDensity() + 0.5f);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dipToPx(float dp) {
        return dpToPx(dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** 让页面按系统的屏幕密度和字号比例排版，不受应用内缩放影响。 */
    public static void applyDensity(Activity activity) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Only these three fields change, and only sizes computed after the call see them.
        metrics.density = system.density;
        metrics.scaledDensity = system.scaledDensity;
        metrics.densityDpi = system.densityDpi;
    }

    public static void adjustDensity(Activity activity) {
        applyDensity(activity);
    }

    /** 全屏沉浸：隐藏状态栏和导航栏，手势滑出后自动收起。 */
    public static void applyImmersive(Activity activity) {
        if (activity == null) {
            return;
        }
        // The LAYOUT flags lay content out as if the bars were hidden, so it doesn't move when
        // they show; STICKY lets a swipe bring them back briefly.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /** 状态栏不再半透明，由窗口自己绘制其背景。 */
    public static void applyStatusBarStyle(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    public static void setStatusBarVisible(Activity activity, boolean visible) {
        Window window = activity.getWindow();
        if (visible) {
            // The FULLSCREEN window flag is separate from the system UI flags that applyImmersive
            // sets.
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}

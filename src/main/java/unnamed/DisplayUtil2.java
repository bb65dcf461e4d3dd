package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

/**
 * Display helpers of the scan and OCR screens: unit conversion, colours and the screen size.
 */
public class DisplayUtil2 {

    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /** The screen in pixels, the longer side as height. */
    public static CameraSize getScreenSize() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        int height = Math.max(metrics.widthPixels, metrics.heightPixels);
        return new CameraSize(width, height);
    }

    public static CameraSize getScreen() {
        return getScreenSize();
    }

    /** The ratio, longer side over shorter, that a full-screen camera preview should have. */
    public static float getDesiredRatio() {
        CameraSize screen = getScreenSize();
        return (float) screen.getHeight() / (float) screen.getWidth();
    }

    public static boolean isImmersiveSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** Lets the screen's content run under the status bar. */
    public static void setupWindow(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        updateWindow(activity);
    }

    /** Keeps the screen on while a scan is edited; called again when the configuration changes. */
    public static void updateWindow(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}

/*
 * Makes the status bar translucent with a transparent color, or undoes both, when the status bar
 * option is on. Both methods leave SwipeBackStatBarActivity activities unchanged.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.tencent.wework.common.controller.SwipeBackStatBarActivity;

public class StatusBarHelper {

    @SuppressLint("NewApi")
    public static void setupStatBar(Activity activity) {
        if (SwipeBackUtil.isStatBarEnabled()) {
            if (!(activity instanceof SwipeBackStatBarActivity)) {
                StatusBarUtil2.applyTranslucentStatusBar(activity);
                // Color 0 is fully transparent in ARGB.
                StatusBarUtil2.setStatusBarColor(activity, 0);
            }
        }
    }

    @SuppressLint("NewApi")
    public static void restoreStatBar(Activity activity) {
        if (SwipeBackUtil.isStatBarEnabled()) {
            if (!(activity instanceof SwipeBackStatBarActivity)) {
                StatusBarUtil2.clearTranslucentStatusBar(activity);
                StatusBarUtil2.restoreStatusBarColor(activity);
            }
        }
    }
}

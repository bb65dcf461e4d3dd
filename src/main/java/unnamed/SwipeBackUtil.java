/*
 * Holds the swipe-back feature switches, which come from a server config object. Below Lollipop,
 * swipe back and the status bar foreground are off. Otherwise each flag takes the config's value
 * when a config is set, and defaults to true.
 */
package unnamed;

import android.os.Build;

import com.tencent.wework.common.controller.swipeback.SwipeBackServerConfig;

public class SwipeBackUtil {

    private static SwipeBackServerConfig swipeBackConfig = null;

    public static boolean isSwipeBackEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        if (swipeBackConfig != null) {
            return swipeBackConfig.enabled;
        }
        return true;
    }

    public static boolean isStatBarEnabled() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        if (swipeBackConfig != null) {
            return swipeBackConfig.stat_bar_enabled;
        }
        return true;
    }

    /**
     * Unlike the two checks above, this one has no API level check.
     */
    public static boolean isWinCallbackInjected() {
        if (swipeBackConfig != null) {
            return swipeBackConfig.win_cb_injected;
        }
        return true;
    }

    public static boolean isAlwaysEnabled() {
        return true;
    }
}

/*
 * Reads rest-reminder settings from the current profile and converts hours and minutes to seconds.
 */
package unnamed;

import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ProfileSettings;

public class RestConfig {

    private static final String KEY_REST_CONFIG_SHORT_TIME_SEC = "KEY_REST_CONFIG_SHORT_TIME_SEC";

    private static boolean initialized = false;

    /**
     * @return 休息时间提醒时间配置，单位小时
     */
    public static int getShortRestHours() {
        // The setting is stored in seconds and divided down to whole hours, so 5400 gives 1;
        // without a stored value the result is 1.
        return getInt(KEY_REST_CONFIG_SHORT_TIME_SEC, 3600) / 3600;
    }

    public static int toSeconds(int hours, int minute) {
        return hours * 3600 + minute * 60;
    }

    /**
     * Needs at least hours and minutes: null or shorter arrays give 0, elements past index 1 are
     * ignored, and {1, 30} gives 5400.
     */
    public static int arrayToSeconds(int[] values) {
        if (values != null && values.length >= 2) {
            return values[0] * 3600 + values[1] * 60;
        }
        return 0;
    }

    /**
     * Returns def when the key is absent or any step of the profile lookup throws.
     */
    private static int getInt(String key, int def) {
        try {
            ProfileSettings settings = Application.getInstance().GetProfileManager()
                    .GetCurrentProfile().getSettings();
            if (settings.contains(key)) {
                return settings.getInt(key);
            }
        } catch (Exception e) {
        }
        return def;
    }
}

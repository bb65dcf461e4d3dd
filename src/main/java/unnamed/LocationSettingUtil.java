package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system's location settings, so the user can turn positioning on.
 */
public class LocationSettingUtil {

    /** With a request code and an activity the result comes back to it; false when nothing opens it. */
    public static boolean openLocationSetting(Context context, Integer requestCode) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            if (requestCode != null && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            LogUtil.warn("LocationSettingUtil", "openLocationSetting", e);
            return false;
        }
    }
}

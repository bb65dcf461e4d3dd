/*
 * Sets the launcher badge on Oppo devices by broadcasting the unread count with the app's package
 * name, through one lazily created shared instance of the badge handler.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;


/**
 * Sets the badge on Oppo launchers, through the launcher's unsettled-event broadcast.
 */
public class OppoBadge extends BadgeHandler {

    private static OppoBadge instance;

    private OppoBadge() {
    }

    /**
     * Synchronized on the class, so callers on several threads get the same single instance.
     */
    public static synchronized OppoBadge getInstance() {
        if (instance == null) {
            instance = new OppoBadge();
        }
        return instance;
    }

    @Override
    public void setBadge(Context context, int count, int notificationID, Notification notification) {
        try {
            Intent intent = new Intent("com.oppo.unsettledevent");
            intent.putExtra("packageName", context.getPackageName());
            // The count goes out under both "number" and "upgradeNumber".
            intent.putExtra("number", count);
            intent.putExtra("upgradeNumber", count);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            LogUtil.w("OppoBadge", "setBadge", e);
        }
    }

    @Override
    public String getManufacturerName() {
        return "oppo";
    }
}

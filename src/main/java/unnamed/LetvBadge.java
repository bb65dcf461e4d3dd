/*
 * Singleton badge handler, created on first request under a class lock. It relies on
 * BadgeHandler's default check, which looks for its returned name inside the lowercased
 * manufacturer or brand.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

public class LetvBadge extends BadgeHandler {

    private LetvBadge() {
    }

    static private LetvBadge instance;

    public static synchronized LetvBadge getInstance() {
        if (instance == null) {
            instance = new LetvBadge();
        }
        return instance;
    }

    @Override
    public void setBadge(Context context, int count, int notificationID, Notification notification) {

    }

    @Override
    public String getManufacturerName() {
        return "letv";
    }

}

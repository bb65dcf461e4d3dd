/*
 * Badge handler that getInstance creates lazily under synchronization. It inherits the base match,
 * which succeeds when lowercased Build.MANUFACTURER or Build.BRAND contains the name it returns.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

public class MotorolaBadge extends BadgeHandler {

    private MotorolaBadge() {
    }

    static private MotorolaBadge instance;

    public static synchronized MotorolaBadge getInstance() {
        if (instance == null) {
            instance = new MotorolaBadge();
        }
        return instance;
    }

    @Override
    public void setBadge(Context context, int count, int notificationID, Notification notification) {

    }

    @Override
    public String getManufacturerName() {
        return "motorola";
    }

}

/*
 * Badge handler kept as a lazily created, synchronized singleton. Its device match is the
 * base-class substring test of lowercased Build.MANUFACTURER or Build.BRAND against the name
 * string it returns.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

public class LenovoBadge extends BadgeHandler {

    private LenovoBadge() {
    }

    static private LenovoBadge instance;

    public static synchronized LenovoBadge getInstance() {
        if (instance == null) {
            instance = new LenovoBadge();
        }
        return instance;
    }

    @Override
    public void setBadge(Context context, int count, int notificationID, Notification notification) {

    }

    @Override
    public String getManufacturerName() {
        return "lenovo";
    }

}

/*
 * Badge handler kept as a lazily created, synchronized singleton. Unlike the base class, its
 * device match reads only Build.MANUFACTURER, lowercased, and accepts either of its two name
 * strings as a substring. Build.BRAND is ignored.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

public class CoolpadBadge extends BadgeHandler {

    private CoolpadBadge() {
    }

    static private CoolpadBadge instance;

    public static synchronized CoolpadBadge getInstance() {
        if (instance == null) {
            instance = new CoolpadBadge();
        }
        return instance;
    }

    @Override
    public boolean isCurrentManufacturer() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        // Substring match, so any manufacturer string that contains either literal counts as a
        // match.
        return manufacturer.contains(getManufacturerName()) || manufacturer.contains("yulong");
    }

    @Override
    public void setBadge(Context context, int count, int notificationID, Notification notification) {

    }

    @Override
    public String getManufacturerName() {
        return "coolpad";
    }

}

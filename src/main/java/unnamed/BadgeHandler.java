/*
 * Base class for per-manufacturer launcher badge updaters: each subclass supplies a name fragment
 * and the badge call, and isCurrentManufacturer looks for that fragment in the device's lowercased
 * manufacturer or brand, so the fragment must itself be lowercase to match.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import java.util.Locale;

public abstract class BadgeHandler {
    protected boolean enabled = true;

    public boolean isCurrentManufacturer() {
        return Build.MANUFACTURER.toLowerCase(Locale.ROOT).contains(getManufacturerName()) ||
                Build.BRAND.toLowerCase(Locale.ROOT).contains(getManufacturerName());

    }

    public boolean isEnabled() {
        return enabled;
    }

    public abstract void setBadge(Context context, int count, int notificationID, Notification notification);

    public abstract String getManufacturerName();
}

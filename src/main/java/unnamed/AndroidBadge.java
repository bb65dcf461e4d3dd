/*
 * Sets the app icon badge count through a badge manager class that it reaches only by reflection,
 * and through the badge content provider in BadgeHelper after a reflective attempt has failed. It
 * is a lazily created singleton. The inherited enabled flag records whether the reflective path
 * has failed. Because isCurrentManufacturer always returns false here, the device-name match never
 * selects this handler.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;

import java.lang.reflect.Method;

public class AndroidBadge extends BadgeHandler {

    private AndroidBadge() {
    }

    private static AndroidBadge instance;

    /**
     * Synchronized so that concurrent first calls still create only one shared instance.
     */
    public static synchronized AndroidBadge getInstance() {
        if (instance == null) {
            instance = new AndroidBadge();
        }
        return instance;
    }

    @Override
    public boolean isCurrentManufacturer() {
        // Never claims the device, so a lookup by manufacturer or brand name cannot pick this
        // handler.
        return false;
    }

    @Override
    public void setBadge(final Context context, final int count, int notificationID, Notification notification) {
        // notificationID and notification are ignored; only the count reaches the badge manager.
        setBadgeViaManager(context, count);
    }


    private void setBadgeViaManager(Context context, int count) {
        // Once a reflective attempt has failed, each call first tries the content-provider path
        // and discards any error from it. It then still runs the reflective attempt below.
        if (!enabled) {
            try {
                BadgeHelper.setShortcutBadgeCount(context, count);
            } catch (Throwable th) {

            }
        }

        // Uses the hidden AppBadgeManager by reflection; any failure disables this handler.
        try {
            Class badgeManagerClass = Class.forName("android.app.badge.AppBadgeManager");
            Object o = badgeManagerClass.newInstance();
            Method getInstanceMethod = badgeManagerClass.getDeclaredMethod("getInstance");
            // The receiver is a newly constructed instance; if getInstance is static,
            // Method.invoke ignores it.
            Object manager = getInstanceMethod.invoke(o);
            // Looks up setAppBadgeCount(Context, int, String[]) and passes the String[] argument
            // as null. The Boolean result is unboxed and discarded, so a null return throws and
            // ends in the catch.
            Method setCountMethod = badgeManagerClass.getDeclaredMethod("setAppBadgeCount", new Class[]{Context.class, int.class, String[].class});
            ((Boolean) setCountMethod.invoke(manager, new Object[]{context, count, null})).booleanValue();
        } catch (Throwable th) {
            enabled = false;
        }
    }

    @Override
    public String getManufacturerName() {
        // Only a label, since the overridden isCurrentManufacturer does not consult it.
        return "unknown";
    }

}

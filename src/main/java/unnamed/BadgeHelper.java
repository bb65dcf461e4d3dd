/*
 * Sets the app icon badge count in one of two ways: a generic badge content provider when the
 * package's launch intent has no component, or otherwise the handler that ManufacturerHelper
 * returns for this device; clear resets the count to 0.
 */
package unnamed;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.wework.manufacturer.ManufacturerHelper;

public class BadgeHelper {

    private static int badgeCount = 0;

    public static void setBadge(Context context, int count, int id, Notification notification) {
        LogUtil.info("BadgeHelper:kross", "setBadge count: " + count + " notification id: " + id);
        try {
            if (getLaunchComponent(context) == null) {
                setShortcutBadgeCount(context, count);
            } else {
                ManufacturerHelper manufacturerHelper = ManufacturerHelper.INSTANCE;
                manufacturerHelper.getManufacturer().setBadge(context, count, id, notification);
            }
            // Recorded only after the update call returns; the catch-all discards any exception,
            // so a failed update leaves badgeCount at its previous value.
            badgeCount = count;
        }catch(Throwable th){}
    }

    public static ComponentName getLaunchComponent(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return launchIntent.getComponent();
    }

    /**
     * Sets the badge count through the com.android.badge content provider.
     */
    public static void setShortcutBadgeCount(Context context, int count) {
        Bundle extra = new Bundle();
        extra.putStringArrayList("app_shortcut_custom_id", null);
        extra.putInt("app_badge_count", count);
        Uri contentUri = Uri.parse("content://com.android.badge/badge");
        context.getContentResolver().call(contentUri, "setAppBadgeCount", null, extra);
    }

    public static void clear(){
        // Uses AppUtils.appContext, so it can be called without a Context; notification id 0 and a
        // null notification are passed through to the handler.
        setBadge(AppUtils.appContext, 0, 0, null);
    }
}

/*
 * Sets the app icon's badge count by sending the launcher's badge-update broadcast. One shared
 * instance, created lazily under the class lock, serves every caller.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.launch.WwMainActivity;

/**
 * Sets the badge on Sony launchers, through the launcher's badge broadcast.
 */
public class SonyBadge extends BadgeHandler {

    private static SonyBadge instance;

    private SonyBadge() {
    }

    /**
     * Synchronized so that two threads making the first call at the same moment cannot each create
     * an instance.
     */
    public static synchronized SonyBadge getInstance() {
        if (instance == null) {
            instance = new SonyBadge();
        }
        return instance;
    }

    @Override
    public void setBadge(Context context, int count, int notificationID, Notification notification) {
        // Any failure while building or sending the broadcast is logged and swallowed, so a badge
        // error does not reach the caller.
        try {
            Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
            // The badge is tied to the main launch activity, named by its class.
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", WwMainActivity.class.getName());
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count));
            // A count of zero or less still sends the broadcast, but with SHOW_MESSAGE false,
            // asking the launcher to hide the badge instead of showing 0.
            intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", count > 0);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            LogUtil.w("SonyBadge", "setBadge", e);
        }
    }

    @Override
    public String getManufacturerName() {
        return "sony";
    }
}

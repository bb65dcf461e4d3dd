/*
 * A lazily created single instance sends the badge count to the launcher as a broadcast naming the
 * main activity. Any exception while building or sending it is logged and not passed on.
 */
package unnamed;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.launch.WwMainActivity;

/**
 * Sets the badge on HTC launchers, through the launcher's notification broadcast.
 */
public class HtcBadge extends BadgeHandler {

    private static HtcBadge instance;

    private HtcBadge() {
    }

    /**
     * Synchronized so concurrent first calls create just one instance.
     */
    public static synchronized HtcBadge getInstance() {
        if (instance == null) {
            instance = new HtcBadge();
        }
        return instance;
    }

    @Override
    public void setBadge(Context context, int count, int notificationID, Notification notification) {
        try {
            Intent intent = new Intent("com.htc.launcher.action.SET_NOTIFICATION");
            // The launcher gets the main activity as a flattened short component string, the
            // target of the count.
            intent.putExtra("com.htc.launcher.extra.COMPONENT",
                    new ComponentName(context, WwMainActivity.class).flattenToShortString());
            intent.putExtra("com.htc.launcher.extra.COUNT", count);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            LogUtil.w("HtcBadge", "setBadge", e);
        }
    }

    @Override
    public String getManufacturerName() {
        return "htc";
    }
}

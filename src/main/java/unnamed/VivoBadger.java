/*
 * Sets the launcher badge on vivo devices through a broadcast carrying the package, main activity
 * class and count; convId and the notification are ignored. Like the other badgers, it is a lazily
 * created, synchronized singleton.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tencent.wework.launch.WwMainActivity;

public class VivoBadger extends BadgeHandler {
    private static VivoBadger sInstance;

    private VivoBadger() {
    }

    public synchronized static VivoBadger getInstance() {
        if (sInstance == null) {
            sInstance = new VivoBadger();
        }

        return sInstance;
    }

    @Override
    public boolean isCurrentManufacturer() {
        // A device counts as matching when its manufacturer is bbk or vivo, or its brand is vivo,
        // ignoring case.
        return Build.MANUFACTURER.equalsIgnoreCase("bbk") || Build.MANUFACTURER.equalsIgnoreCase("vivo") ||
                Build.BRAND.equalsIgnoreCase("vivo");
    }

    @Override
    public void setBadge(Context context, int value, int convId, Notification notification) {
        sendBadge(context, value);
    }

    private void sendBadge(Context context, int value) {
        try {
            Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
            intent.putExtra("packageName", context.getPackageName());
            intent.putExtra("className", WwMainActivity.class.getName());
            intent.putExtra("notificationNum", value);
            context.sendBroadcast(intent);
        } catch (Throwable t) {
            LogUtil.info("VivoMfr:" + "kross", "internSetBadge " + t);
        }
    }

    @Override
    public String getManufacturerName() {
        return "vivo";
    }
}

/*
 * Sets the launcher badge on Samsung devices by broadcasting the count with the app's package and
 * main activity class. Only the count is used; convId and notification are ignored. One shared
 * instance is created lazily, and getInstance is synchronized so that concurrent first calls
 * cannot create two.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.launch.WwMainActivity;

public class SamsungBadger extends BadgeHandler {
    private static SamsungBadger sInstance;

    private SamsungBadger() {
    }

    public synchronized static SamsungBadger getInstance() {
        if (sInstance == null) {
            sInstance = new SamsungBadger();
        }

        return sInstance;
    }

    @Override
    public void setBadge(Context context, int value, int convId, Notification notification) {
        sendBadge(context, value);
    }

    private void sendBadge(Context context, int value) {
        LogUtil.verbose("SamsungMfr:" + "kross", "setBadge: " + value);
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", value);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", WwMainActivity.class.getName());
        context.sendBroadcast(intent);
    }

    @Override
    public String getManufacturerName() {
        return "samsung";
    }
}

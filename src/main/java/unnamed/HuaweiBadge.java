/*
 * Sets the app's launcher badge count on Huawei devices by calling the launcher provider's
 * "change_badge" method with the package name, the main activity's class and the count. One shared
 * instance comes from getInstance. A failed call is logged and never reaches the caller.
 */
package unnamed;

import android.app.Notification;
import android.content.Context;
import android.os.Bundle;
import android.net.Uri;

import com.tencent.wework.launch.WwMainActivity;

/**
 * Sets the badge on Huawei launchers, through the launcher's badge provider.
 */
public class HuaweiBadge extends BadgeHandler {

    private static HuaweiBadge instance;

    private HuaweiBadge() {
    }

    /**
     * Synchronized so that two threads calling at once still create only one instance.
     */
    public static synchronized HuaweiBadge getInstance() {
        if (instance == null) {
            instance = new HuaweiBadge();
        }
        return instance;
    }

    @Override
    public void setBadge(Context context, int count, int notificationID, Notification notification) {
        try {
            Bundle extras = new Bundle();
            extras.putString("package", context.getPackageName());
            // The launcher ties the count to this activity component, so the badge shows on that
            // launcher icon.
            extras.putString("class", WwMainActivity.class.getName());
            extras.putInt("badgenumber", count);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extras);
        } catch (Exception e) {
            // ContentResolver.call throws when the provider is absent, for example on another
            // launcher; the exception is only logged.
            LogUtil.w("HuaweiBadge", "setBadge", e);
        }
    }

    @Override
    public String getManufacturerName() {
        return "huawei";
    }
}

/*
 * Sets the launcher badge on Xiaomi devices. It either attaches a MIUI message count to the
 * conversation's notification or, on older systems, sends a broadcast. mMsgCounts remembers the
 * count last given to each conversation, so the total badge can be split into per-notification
 * shares. Once the reflection path fails, mUseLegacyBadge stays true for this instance and every
 * later call uses the broadcast.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;

import com.tencent.wework.launch.WwMainActivity;

import java.lang.reflect.Field;

public class XiaomiBadger extends BadgeHandler {
    private static XiaomiBadger sInstance;

    // Compatible with Xiao Mi Under MIUI6
    private boolean mUseLegacyBadge = false;
    private SparseIntArray mMsgCounts;

    private XiaomiBadger() {
        mMsgCounts = new SparseIntArray();
    }

    public synchronized static XiaomiBadger getInstance() {
        if (sInstance == null) {
            sInstance = new XiaomiBadger();
        }

        return sInstance;
    }

    /**
     * Forgets all stored per-conversation counts, so the next share is computed against zero.
     */
    public void clear() {
        mMsgCounts.clear();
    }

    private void setBadgeForPriorMIUI6(Context context, int value) {
        try {
            Intent localIntent = new Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE");
            localIntent.putExtra("android.intent.extra.update_application_component_name", context.getPackageName() + "/" + WwMainActivity.class.getCanonicalName());
            // A count of zero is sent as empty text rather than as 0.
            localIntent.putExtra("android.intent.extra.update_application_message_text", String.valueOf((value == 0) ? "" : value));
            context.sendBroadcast(localIntent);
        } catch (Throwable t) {
            LogUtil.info("XiaoMiMfr:" + "kross", "setBadgeForPriorMIUI6 [EX] " + t);
        }
    }

    /**
     * Stores the per-notification message count so the MIUI notification carries
     * this conversation's share of the total badge value.
     */
    @Override
    public void setBadge(Context context, int value, int convId, Notification notification) {
        LogUtil.info("XiaoMiMfr:" + "kross", "setBadge: " + value);
        if (mUseLegacyBadge) {
            setBadgeForPriorMIUI6(context, value);
        } else {
            // Without a notification the reflection path does nothing, and the stored counts stay
            // unchanged.
            if (notification != null) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(
                        Context.NOTIFICATION_SERVICE);

                try {
                    Object miuiNotification = Class.forName("android.app.MiuiNotification").newInstance();
                    Field messageCount = miuiNotification.getClass().getDeclaredField("messageCount");
                    messageCount.setAccessible(true);
                    int oldMsgCount = 0;
                    for (int i = 0; i < mMsgCounts.size(); i++) {
                        int key = mMsgCounts.keyAt(i);
                        oldMsgCount += mMsgCounts.get(key);
                    }

                    LogUtil.info("XiaoMiMfr:" + "kross", "setBadge current record msg count: " + oldMsgCount);

                    // This conversation gets the new total minus the counts stored for all other
                    // conversations. For example, stored {5: 3, 7: 2} sum to 5, so a total of 8
                    // for conversation 5 gives 8 - 5 + 3 = 6. That 6 is stored back, and the
                    // counts then sum to 8.
                    int valueForConv = value - oldMsgCount + mMsgCounts.get(convId, 0);
                    mMsgCounts.put(convId, valueForConv);
                    messageCount.set(miuiNotification, valueForConv);
                    // The reflected extraNotification field attaches the MIUI object, which
                    // carries the count on the notification.
                    notification.getClass().getField("extraNotification").set(notification, miuiNotification);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Fallback to legacy badge update way
                    mUseLegacyBadge = true;
                    setBadgeForPriorMIUI6(context, value);
                    return;
                }

                notificationManager.notify(convId, notification);
            }
        }
    }

    @Override
    public String getManufacturerName() {
        return "xiaomi";
    }
}

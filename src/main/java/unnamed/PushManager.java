/*
 * Static hub that picks one push channel by device brand, registers it once the user is logged in,
 * and stores the token it reports. The channel is chosen in the static initializer, so on devices
 * that are neither MIUI nor EMUI it stays null and registration does nothing. saveToken writes the
 * token to the Push_info preferences and hands it to the installed Listener. Only a successful
 * callback marks the manager registered and bumps the stored login count, which stops further
 * register runs and feeds isLoggedIn.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.concurrent.atomic.AtomicBoolean;

public class PushManager {

    private static Listener listener;
    private static Channel channel;

    private static AtomicBoolean registered = new AtomicBoolean();


    private static Runnable registerTask = new Runnable() {
        @Override
        public void run() {
            boolean logined = AppUtils.isLogined();
            Logger.log(Log.INFO, "QMPushManager", "register, impl: " + channel +
                    ", enable: " + (channel != null && channel.enable()) +
                    ", registered: " + registered.get() +
                    ", logined: " + logined);

            // Skipped once a token upload has succeeded, since registered is only ever set to
            // true, in the saveToken callback.
            if (channel != null && channel.enable() && !registered.get()) {
                if (AppUtils.isLogined()) {
                    channel.register();
                }
            }
        }
    };

    static {
        // MIUI使用小米推送，EMUI使用华为推送
        if (BrandUtil.isMiui()) {
            channel = new MiPushChannel();
        } else if (BrandUtil.isEmui()) {
            channel = new HuaweiPushChannel();
        }
    }

    /**
     * 安装监听器
     */
    public static void install(Listener lis) {
        Logger.log(Log.INFO, "QMPushManager", "install");

        listener = lis;

        if (BrandUtil.isMiui() || BrandUtil.isEmui()) {
            listener = lis;
        }
    }

    public static void register() {
        ThreadUtil.scheduleDelayed(registerTask, 1000);
    }

    /**
     * @return 获取Token
     */
    public static String getToken() {
        return getPrefs().getString("token", null);
    }

    public static boolean isLoggedIn() {
        // True only with a selected channel, a saved token and at least one successful token
        // upload recorded under logined.
        return channel != null && getToken() != null && getPrefs().getInt("logined", 0) >= 1;
    }

    /**
     * 保存Token
     */
    public static void saveToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }

        final String oldToken = getPrefs().getString("token", null);
        // Captured before the write, so the callback stores this value plus one; for example, 2
        // becomes 3.
        final int logined = getPrefs().getInt("logined", 0);

        Logger.log(Log.INFO, "QMPushManager", "logined: " + logined + ", token: " + token + ", oldToken: " + oldToken);

        // type records the channel: 2 for MiPushChannel and 3 for any other value, including a
        // null channel.
        getEditor()
                .putString("token", token)
                .putInt("type", (channel instanceof MiPushChannel ? 2 : 3))
                .apply();
        if (listener != null) {
            listener.onUpdateToken(token, new Listener.TokenCallback() {
                @Override
                public void onComplete(boolean success) {
                    if (success) {
                        registered.getAndSet(true);
                        getEditor().putInt("logined", logined + 1).apply();
                    }
                }
            });
        }
    }

    public static void forwardMessage(String msg, int notifyId, int type) {
        if (listener != null) {
            listener.onHandleMessage(msg, notifyId, type);
        }
    }

    /**
     * 清除所有的消息通知提醒
     */
    public static void clearNotifications() {
        ((NotificationManager) AppUtils.appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // Besides cancelling all of the app's notifications, the Xiaomi channel also calls the
        // SDK's own clearNotification.
        if (channel instanceof MiPushChannel) {
            MiPushClient.clearNotification(AppUtils.appContext);
        }
    }

    private static SharedPreferences getPrefs() {
        return AppUtils.appContext.getSharedPreferences("Push_info", 0);
    }

    private static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }


    /**
     * 推送监听
     */
    public static interface Listener {
        void onUpdateToken(String token, TokenCallback callback);

        void onHandleMessage(String data, int notifyId, int type);

        public interface TokenCallback {
            void onComplete(boolean success);
        }
    }

    /**
     * 推送通道
     */
    interface Channel {

        /**
         * @return 是否开启该推送
         */
        boolean enable();

        /**
         * 注册推送
         */
        void register();
    }

}

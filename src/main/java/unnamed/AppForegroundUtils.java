package unnamed;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import java.util.List;

/**
 * Whether the app is in front: the activity tracker marks each change between foreground and
 * background; the process importance, the screen and the last system-dialog close (home key,
 * recent apps) tell how the app left the screen.
 */
public class AppForegroundUtils {

    private static volatile boolean foreground = false;
    private static volatile boolean openingExternalApp = false;
    private static volatile boolean syncTipPending = false;
    private static volatile String lastCloseReason = null;
    private static boolean receiverRegistered = false;

    private static final BroadcastReceiver closeDialogsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            lastCloseReason = intent.getStringExtra("reason");
        }
    };

    /** Back in front: an external app that was opened is left, and the sync tip may show again. */
    public static void onForeground() {
        foreground = true;
        openingExternalApp = false;
        syncTipPending = true;
        lastCloseReason = null;
        registerReceiver();
    }

    public static void onBackground() {
        foreground = false;
    }

    public static void setForeground(boolean value) {
        foreground = value;
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static boolean isBackground() {
        return !foreground;
    }

    /** The app itself opened another app, so going to the background then is not the user's. */
    public static void setOpeningExternalApp(boolean value) {
        openingExternalApp = value;
    }

    public static boolean isFakeBackground() {
        return openingExternalApp;
    }

    public static boolean isSyncTipPending() {
        return syncTipPending;
    }

    public static void setSyncTipPending(boolean value) {
        syncTipPending = value;
    }

    public static boolean isApplicationActive() {
        return isAppOnForeground();
    }

    public static boolean isAppOnForeground() {
        ActivityManager.RunningAppProcessInfo info = ownProcess();
        return info != null && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }

    public static boolean isAppVisible() {
        ActivityManager.RunningAppProcessInfo info = ownProcess();
        return info != null && info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    /** The system lists no process of this app, so where the app went cannot be told. */
    public static boolean isInUnknownState() {
        return ownProcess() == null;
    }

    public static boolean isAtHome() {
        return "homekey".equals(lastCloseReason);
    }

    public static boolean isAtRecentApps() {
        return "recentapps".equals(lastCloseReason);
    }

    public static boolean isScreenLocked() {
        KeyguardManager keyguardManager = (KeyguardManager) AppUtils.appContext.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    public static boolean isScreenOn() {
        PowerManager powerManager = (PowerManager) AppUtils.appContext.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isInteractive();
    }

    private static ActivityManager.RunningAppProcessInfo ownProcess() {
        ActivityManager activityManager = (ActivityManager) AppUtils.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager == null ? null : activityManager.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        String packageName = AppUtils.appContext.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (packageName.equals(info.processName)) {
                return info;
            }
        }
        return null;
    }

    private static synchronized void registerReceiver() {
        if (!receiverRegistered && AppUtils.appContext != null) {
            AppUtils.appContext.registerReceiver(closeDialogsReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            receiverRegistered = true;
        }
    }
}

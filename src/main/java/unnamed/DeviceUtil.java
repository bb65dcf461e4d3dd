package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.accessibility.AccessibilityManager;

import java.io.File;
import java.util.Properties;

/**
 * What the app reads about the phone: its build, memory, storage, runtime and accessibility, for
 * the feedback and the logs, and the TextView behaviour that layouts allow for.
 */
public class DeviceUtil {

    public static DeviceInfo getDeviceInfo() {
        DeviceInfo info = new DeviceInfo();
        info.BOARD = Build.BOARD;
        info.BOOTLOADER = Build.BOOTLOADER;
        info.BRAND = Build.BRAND;
        info.DEVICE = Build.DEVICE;
        info.DISPLAY = Build.DISPLAY;
        info.FINGERPRINT = Build.FINGERPRINT;
        info.HARDWARE = Build.HARDWARE;
        info.HOST = Build.HOST;
        info.ID = Build.ID;
        info.MANUFACTURER = Build.MANUFACTURER;
        info.MODEL = Build.MODEL;
        info.PRODUCT = Build.PRODUCT;
        info.TAGS = Build.TAGS;
        info.TIME = String.valueOf(Build.TIME);
        info.TYPE = Build.TYPE;
        info.USER = Build.USER;
        info.releaseVersion = Build.VERSION.RELEASE;
        info.sdkIntVersion = String.valueOf(Build.VERSION.SDK_INT);
        return info;
    }

    /** Android's runtime since 5.0 (its VM version is 2 or later); Dalvik before. */
    public static boolean isART() {
        String version = System.getProperty("java.vm.version");
        return version != null && !version.startsWith("1.");
    }

    /** The app targets an older Android than the phone runs, which keeps the old behaviours. */
    public static boolean isCompatMode() {
        return AppContext.appContext.getApplicationInfo().targetSdkVersion < Build.VERSION.SDK_INT;
    }

    public static boolean isRooted() {
        for (String dir : new String[] {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /** [0] whether accessibility is on, [1] whether explore by touch is on. */
    public static boolean[] getAccessibilityState() {
        AccessibilityManager manager = (AccessibilityManager) AppContext.appContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager == null) {
            return new boolean[] {false, false};
        }
        return new boolean[] {manager.isEnabled(), manager.isTouchExplorationEnabled()};
    }

    public static Properties getSystemProperties() {
        return System.getProperties();
    }

    public static String getSdcardInfo() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return "sdcard total:" + stat.getTotalBytes() + " available:" + stat.getAvailableBytes();
        } catch (Exception e) {
            return "sdcard unavailable";
        }
    }

    public static String getDeviceMemInfo() {
        ActivityManager manager = (ActivityManager) AppContext.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return "mem unavailable";
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);
        return "mem total:" + memoryInfo.totalMem + " available:" + memoryInfo.availMem + " low:" + memoryInfo.lowMemory;
    }

    /** TextViews before 5.0 add the line spacing after the last line too. */
    public static boolean addsLastLineSpacing() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isLegacyLayout() {
        return addsLastLineSpacing();
    }
}

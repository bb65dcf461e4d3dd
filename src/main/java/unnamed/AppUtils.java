/*
 * Central static helper for an Android app. It holds app-wide state that startup code assigns,
 * such as appContext, version fields, runtimeService and the debug flags, and the helpers read
 * that state. Most methods call appContext directly, so it must be set before they run, and each
 * method that delegates to runtimeService needs that field set as well. The helpers cover the soft
 * keyboard, resource and pixel conversion, launching activities, a device identifier backed by a
 * small file cache, null-tolerant collection and array helpers, and app-level queries forwarded to
 * runtimeService. Several values are computed once and kept in static fields: SDK and OS version,
 * first line of CPU info, status bar height, network type, and resolved URLs for ten seconds. The
 * trailing methods only forward to earlier ones under other names.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.WwAppType;
import com.tencent.wxg.rdgz.cddev.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import net.jodah.expiringmap.ExpirationPolicy;
import net.jodah.expiringmap.ExpiringMap;

public class AppUtils {
    /**
     * Application context. Nearly every helper reads it for system services and resources, so it
     * must be assigned before the first call.
     */
    public static Context appContext;
    public static String PACKAGE_NAME;
    public static String APP_NAME;
    public static String CHANNEL_ID;

    public static String VERSION_NAME;
    public static int VERSION_CODE;
    public static boolean isOverseas;
    public static boolean isTestEnv;
    public static boolean isReleaseBuild;
    public static boolean hasPhoneService;
    public static boolean debugMode;
    public static WwAppType appType;

    public static WwRuntimeService runtimeService;

    public static String deviceKey;
    /**
     * Starts as an empty string rather than null, so readers can compare it without a null check.
     */
    public static String sessionKey = "";
    public static String loginToken;
    public static String userName;
    public static String serverHost = "";

    public static int launchCount;
    public static int bootCount;
    public static long lastStartTime;
    public static long lastActiveTime;
    public static String localeTag;
    public static Locale defaultLocale;

    /**
     * Last identifier produced by getImei. getImei reloads it from the cache file on each call, so
     * this field is only a working slot and not a memory cache.
     */
    private static String sImei =null;
    public static boolean isInitialized = false;

    /**
     * -1 means not read yet. getSdkVersion and the isBefore/isJellyBean/isGingerbread checks fill
     * it lazily from Build.VERSION.SDK_INT on first use.
     */
    private static int SDK_VERSION = -1;
    private static String OS_VERSION = null;

    /**
     * Read from the system resources when the class loads, not from appContext, so dip2px works
     * before appContext is set.
     */
    public static final float density = Resources.getSystem().getDisplayMetrics().density;
    /**
     * Scaled density, which includes the user's font size setting. spToPx uses it.
     */
    static final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;

    public static boolean isSplashShown = false;

    /**
     * volatile is needed for the double-checked locking in getInstance, so that another thread
     * never sees a reference to a partly built object.
     */
    private static volatile EventCenter helperInstance = null;
    public static String cpuInfoCache = null;

    public static boolean featureSwitch = false;
    /**
     * Seeded with the load time. generateId takes its low random bits from it.
     */
    private static Random random = new Random(System.currentTimeMillis());

    /**
     * Creates the shared EventCenter lazily with double-checked locking on EventCenter.class: a
     * cheap unlocked read, then a second check under the lock so two racing threads never build
     * two instances. The getEventCenter family further down calls EventCenter.getInstance()
     * instead and does not read this field.
     */
    public static EventCenter getInstance() {
        if (helperInstance == null) {
            synchronized (EventCenter.class) {
                if (helperInstance == null) {
                    helperInstance = new EventCenter();
                }
            }
        }

        return helperInstance;
    }

    public static void showKeyboardOnFocus(final EditText editText) {
        showKeyboard(editText, true);
    }

    /**
     * Requests focus first, because the input method only attaches to a focused view. If focus is
     * refused it logs and returns without showing anything. With delay, the request is posted 200
     * ms later on the view's own handler, so it runs on the UI thread after the current layout
     * pass.
     */
    public static void showKeyboard(final EditText editText, boolean delay) {
        if (editText != null) {
            if (!editText.requestFocus()) {
                LogUtil.warn("QQPhoneBookUtils", "showSoftInput() can not get focus");
                return;
            }

            if (delay) {
                editText.postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) AppUtils.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                    }
                }, 200);
            } else {
                InputMethodManager imm = (InputMethodManager) AppUtils.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * Unlike showKeyboard, isGetFocus true skips requestFocus entirely and assumes the caller
     * already focused the view. With false, focus is requested and the method stops if focus is
     * refused. The show request is always posted 200 ms later with the caller's mode flags.
     */
    public static void showKeyboardWithMode(final EditText editText, final int mode, boolean isGetFocus) {
        if (editText != null) {
            if (!isGetFocus && !editText.requestFocus()) {
                return;
            }
            editText.postDelayed(new Runnable() {
                public void run() {
                    InputMethodManager imm = (InputMethodManager) AppUtils.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, mode);
                }
            }, 200);
        }
    }

    /**
     * Returns the input method manager's result: true when it hid something. A null view gives
     * false without touching the service.
     */
    public static boolean hideSoftInput(View view) {
        if (view == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) AppUtils.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Treats the keyboard as open when the content view is shorter than the decor height minus the
     * status and navigation bar heights from ViewUtil, which receive dip2px(25) and dip2px(64).
     * Example: decor 2000, bars 75 and 130, content 1100 gives 1100 < 1795, so the keyboard is
     * toggled. toggleSoftInput flips the current state, which is why it is only called when the
     * shrink was seen. Any exception falls back to hideSoftInput(activity).
     */
    public static void hideSoftInputForResize(Activity activity) {
        if (activity != null) {
            try {
                int currentHeight = activity.getWindow().getDecorView().getHeight();
                int statusBarOffset = ViewUtil.getStatusBarHeight(AppUtils.dip2px(25));
                int navigationBarOffset = ViewUtil.getNavigationBarHeight(AppUtils.dip2px(64));
                int contentHeight = activity.getWindow().getDecorView().findViewById(android.R.id.content).getHeight();

                if (contentHeight < currentHeight - statusBarOffset - navigationBarOffset) {
                    InputMethodManager imm = (InputMethodManager) AppUtils.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, 0);
                }
            } catch (Exception e) {
                LogUtil.warn("WwUtil", "hideSoftInputSafelyForResizeModeOnly fail, try hideSoftInput, maybe crash");
                hideSoftInput(activity);
            }
        }
    }

    /**
     * Uses the window token of the view that currently has focus. If nothing is focused or the
     * token is null, nothing is hidden. Every throwable is logged and swallowed.
     */
    public static void hideSoftInput(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) AppUtils.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (activity != null && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Throwable e) {
            LogUtil.warn("jdoe", "hideSoftInput", e);
        }
    }

    public static int getSdkVersion() {
        if (SDK_VERSION < 0) {
            SDK_VERSION = Build.VERSION.SDK_INT;
        }
        return SDK_VERSION;
    }

    /**
     * Looks up this process's own pid in the running-process list, so the result can be null as
     * getProcessName describes.
     */
    public static String getCurrentProcessName() {
        return getProcessName(android.os.Process.myPid());
    }

    /**
     * Linear scan of the running processes, returning the name of the first entry whose pid
     * matches. Returns null when the system list is null or no entry matches.
     */
    public static String getProcessName(int pid) {
        ActivityManager am = (ActivityManager) AppUtils.appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();
        if (l == null) {
            return null;
        }
        Iterator<ActivityManager.RunningAppProcessInfo> i = l.iterator();

        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (i.next());
            if (info.pid == pid)
                return info.processName;
        }

        return null;
    }

    public static float getDensity() {
        return AppUtils.density;
    }

    /**
     * Adding 0.5 before truncation rounds positive values to the nearest pixel. Example: 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28.0, so 28. For negative input the truncation goes toward
     * zero: -10 dp gives -27.
     */
    public static int dip2px(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Same rounding as dip2px, using scaledDensity so the user's font scale is included.
     */
    public static int spToPx(float sp) {
        return (int) (sp * fontScale + 0.5f);
    }

    public static String getString(int resId) {
        return AppUtils.appContext.getString(resId);
    }

    /**
     * Formats the resource string with String.format and the default locale. A missing resource id
     * throws from getString.
     */
    public static String getString(int resId, Object... formatArgs) {
        return String.format(getString(resId), formatArgs);
    }

    /**
     * Returns "" for a null or empty template instead of letting String.format throw.
     */
    public static String formatString(String template, Object... formatArgs) {
        return TextUtils.isEmpty(template) ? "" : String.format(template, formatArgs);
    }

    public static int getColor(int id) {
        return AppUtils.appContext.getResources().getColor(id);
    }

    public static int getInteger2(int id) {
        return AppUtils.appContext.getResources().getInteger(id);
    }

    public static int getDimensionPixelSize2(int id) {
        return AppUtils.appContext.getResources().getDimensionPixelSize(id);
    }

    public static ColorStateList getColorStateList2(int id) {
        return getResources().getColorStateList(id);
    }

    public static Resources getResources() {
        return AppUtils.appContext.getResources();
    }

    /**
     * Cached after the first call. Build.VERSION.RELEASE is fixed for the life of the process.
     */
    public static String getOsVersion() {
        if (OS_VERSION == null) {
            OS_VERSION = Build.VERSION.RELEASE;
        }

        return OS_VERSION;
    }

    /**
     * Pixel size of the current display metrics, so width and height swap when the orientation
     * changes.
     */
    public static int getScreenWidth() {
        return AppUtils.appContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppUtils.appContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Unlike getProcessName, this does not stop at the first match: it keeps the name of the last
     * matching entry. It returns "" rather than null for a null context, a null list or no match.
     */
    public static String getProcessNameFromContext(Context context) {
        String strProcessName = "";

        if (context == null) {
            return strProcessName;
        }

        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> l = am.getRunningAppProcesses();

        if (l != null) {
            Iterator<ActivityManager.RunningAppProcessInfo> it = l.iterator();
            while (it.hasNext()) {
                ActivityManager.RunningAppProcessInfo rpi = (it.next());
                strProcessName = (rpi.pid == pid) ? rpi.processName : strProcessName;
            }
        }

        return strProcessName;
    }

    /**
     * Starts as "" and stays so if the manager or connection info is missing, or if any throwable
     * occurs. Otherwise it is whatever getBSSID returns, which can be null.
     */
    public static String getWifiBssid(Context ctx) {
        String bssid = "";
        try {
            WifiManager wifimanager = (WifiManager) ctx.getSystemService(Context.WIFI_SERVICE); //wifi服务
            if (wifimanager != null) {
                WifiInfo info = wifimanager.getConnectionInfo();
                if (info != null) {
                    bssid = info.getBSSID();
                }
            }
        } catch (Throwable e) {

        }
        return bssid;
    }

    /**
     * Reads the static Build.HARDWARE field through reflection. Field.get ignores its argument for
     * static fields, so passing strHardware there only satisfies the signature. The result stays
     * "UNKNOW" on the oldest SDK levels and when any listed reflection exception occurs.
     */
    public static String getHardwareName() {
        String strHardware = "UNKNOW";
        if (getSdkVersion() > Build.VERSION_CODES.FROYO) {
            try {
                Class<?> buildClass = Class.forName("android.os.Build");
                Build buildObj = (Build) buildClass.newInstance();
                Field versionField = buildObj.getClass().getField("HARDWARE");
                strHardware = (String) versionField.get(strHardware);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        LogUtil.debug("WwUtil", "hardware:" + strHardware);
        return strHardware;
    }

    /**
     * Returns null instead of throwing when the resource is missing or cannot be loaded.
     */
    public static Drawable getDrawable(int drawableId) {
        Drawable drawable = null;
        try {
            drawable = AppUtils.appContext.getResources().getDrawable(drawableId);
        } catch (Exception e) {

        }
        return drawable;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets ctx be a non-activity context. Launch failures are logged and
     * ignored.
     */
    public static void goHomePage(Context ctx) {
        try {
            LogUtil.warn("asmith", "go home page", ctx);
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {
            LogUtil.warn("WwUtil", "onBackPressedInternal err: ", e);
        }
    }

    /**
     * Shares the lazy SDK_VERSION cache with getSdkVersion. Level 11 is Honeycomb.
     */
    public static boolean isBeforeHoneycomb() {
        if (SDK_VERSION < 0) {

            SDK_VERSION = Build.VERSION.SDK_INT;
        }
        return SDK_VERSION < 11;
    }

    public static NotificationManager getNotificationManager() {
        return (NotificationManager) AppUtils.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static boolean isJellyBean() {
        if (SDK_VERSION < 0) {
            SDK_VERSION = Build.VERSION.SDK_INT;
        }
        return SDK_VERSION >= 16;
    }

    public static boolean isGingerbread() {
        if (SDK_VERSION < 0) {
            SDK_VERSION = Build.VERSION.SDK_INT;
        }
        return SDK_VERSION >= 9;
    }

    /**
     * A null context falls back to appContext. A non-activity context, or a requestCode of -1 or
     * below, starts the activity in a new task, and the NEW_TASK flag is added to the caller's own
     * intent object. Only an Activity with requestCode 0 or more uses startActivityForResult.
     * Example: an Activity with code 3 waits for a result; the same Activity with -1 gets a new
     * task. Returns true only if the start call threw nothing; every throwable is caught.
     */
    public static boolean startActivitySafely(Context context, int requestCode, Intent intent) {
        boolean flag = false;
        if (intent == null) {
            LogUtil.warn("activity", "startActivitySafely intent is null");
            return flag;
        } else {
            Context useContext = context == null ? AppUtils.appContext : context;
            boolean needNewTask = false;
            try {
                if (!(useContext instanceof Activity) || requestCode <= -1) {
                    needNewTask = true;
                } else {
                    Activity activity = (Activity) useContext;
                    activity.startActivityForResult(intent, requestCode);
                }
                // 没有设置Flag.Activity_new_task，需要自己添加进去
                if (needNewTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    useContext.startActivity(intent);
                }

                LogUtil.log(Log.INFO, "WwUtil", "startActivitySafely, component: " + intent.getComponent() + ", requestCode: " + requestCode);

                flag = true;
            } catch (ActivityNotFoundException e) {
                LogUtil.warn("activity", "Unable to launch. intent=", intent, e);
            } catch (SecurityException e) {
                // Launcher does not have the permission to launch intent.
                // Make sure to create a MAIN intent-filter for the corresponding
                // activity or use the exported attribute for this activity.
                LogUtil.warn("activity",
                        "Launcher does not have the permission to launch ",
                        intent,
                        ". Make sure to create a MAIN intent-filter for the corresponding activity ",
                        "or use the exported attribute for this activity.  intent=", intent, e);
            } catch (Throwable e) {
                LogUtil.warn("WwUtil", "startActivitySafely ", e);
            }
        }

        return flag;
    }

    /**
     * A null fragment is rejected with the same log text as a null intent. A requestCode of -1 or
     * below starts without a result but still adds NEW_TASK to the intent. Only
     * ActivityNotFoundException and SecurityException are caught here, so other throwables reach
     * the caller, unlike the Context overload.
     */
    public static boolean startActivitySafely(Fragment fragment, int requestCode, Intent intent) {
        boolean flag = false;
        if (intent == null || fragment == null) {
            LogUtil.warn("activity", "startActivitySafely intent is null");
            return flag;
        } else {
            try {
                if (requestCode > -1) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                }

                flag = true;
            } catch (ActivityNotFoundException e) {
                LogUtil.warn("activity", "Unable to launch. intent=", intent, e);
            } catch (SecurityException e) {
                // Launcher does not have the permission to launch intent.
                // Make sure to create a MAIN intent-filter for the corresponding
                // activity or use the exported attribute for this activity.
                LogUtil.warn("activity",
                        "Launcher does not have the permission to launch ",
                        intent,
                        ". Make sure to create a MAIN intent-filter for the corresponding activity ",
                        "or use the exported attribute for this activity.  intent=", intent, e);
            }
        }
        return flag;
    }

    /**
     * Forwards -1 as the request code, which selects the plain start path.
     */
    public static boolean startActivitySafely(Fragment fragment, Intent intent) {
        return startActivitySafely(fragment, -1, intent);
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        return startActivitySafely(context, -1, intent);
    }

    public static boolean startActivitySafely(Intent intent) {
        return startActivitySafely(AppUtils.appContext, intent);
    }

    /**
     * Unlike dip2px, this uses the given context's density and Math.round, so negative values
     * round to the nearest pixel rather than toward zero.
     */
    public static int dp2px(Context context, int dp) {
        return java.lang.Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Reads the cache file on every call. A cached value longer than one character is returned at
     * once. Without phone service a missing or one-character cache is returned as is, or as "" for
     * null, and nothing is written. With phone service it asks TelephonyManager, falls back to
     * generateRandomImei if that fails or gives a short value, then writes the result back. After
     * that path the result is always at least two characters long.
     */
    public static String getImei() {
        AppUtils.sImei = loadImeiFromCache();

        if (!isValidImei(AppUtils.sImei)) {
            if (!hasPhoneService) {
                return StringUtils2.nullToEmpty(AppUtils.sImei);
            } else {

                try {
                    TelephonyManager telephonymanager = (TelephonyManager) AppUtils.appContext.getSystemService(Context.TELEPHONY_SERVICE);
                    if (telephonymanager != null) {
                        AppUtils.sImei = telephonymanager.getDeviceId();
                        LogUtil.debug("imei", "getDeviceId:", AppUtils.sImei);
                    }
                } catch (Throwable e) {
                    LogUtil.warn("imei", "imei", e);
                }

                if (!isValidImei(AppUtils.sImei)) {
                    AppUtils.sImei = generateRandomImei();
                }

                saveImeiToCache(AppUtils.sImei);
            }
        }
        return AppUtils.sImei;
    }

    /**
     * Builds "10000", then the last nine digits of the current millisecond time, then two
     * uppercase letters, then optionally the last two characters of the ROM name. Example: time
     * 1234567890123 formats to 13 digits and is cut to "567890123". The Random is seeded with that
     * same time, so two calls in the same millisecond get the same letters. If an exception occurs
     * before the letters are formatted, the suffix stays "ZZ".
     */
    private static String generateRandomImei() {
        long time = System.currentTimeMillis();

        //取出后9位
        String strTime = String.format(Locale.getDefault(), "%09d", time);
        if (strTime.length() > 9)
            strTime = strTime.substring(strTime.length() - 9, strTime.length());

        String suffixCode = "ZZ";

        try {
            //随机产生两位大写字母
            Random r = new Random(time);
            int r1 = r.nextInt(26);
            int r2 = r.nextInt(26);

            suffixCode = String.format("%c%c", (char) ((int) 'A' + r1), (char) ((int) 'A' + r2));

            String romName = BrandUtil.getRomName();
            if (!TextUtils.isEmpty(romName) && romName.length() >= 2) {
                suffixCode += romName.substring(romName.length() - 2);
            }
        } catch (Exception e) {
            LogUtil.warn("imei", "gen randomImei exception", e);
        }

        return String.format("10000%s%s", strTime, suffixCode);
    }

    /**
     * Stores the value as UTF-8 bytes under "imei.cache". Returns false for null or for any
     * exception; getImei ignores the result.
     */
    private static boolean saveImeiToCache(String imei) {
        LogUtil.debug("imei", "save imei to cache:", imei);

        boolean bSaved = false;
        if (imei != null) {
            try {
                bSaved = FileUtil.writePhoneFile("imei.cache", imei.getBytes("utf-8"));
            } catch (Exception e) {
                LogUtil.warn("imei", "save imei to cache Exception:", e);
            }
        }
        return bSaved;
    }

    /**
     * Returns null when the file has no bytes or reading fails, and getImei treats null as a cache
     * miss.
     */
    private static String loadImeiFromCache() {
        try {
            byte[] bytes = FileUtil.readPhoneFile("imei.cache");
            if (bytes != null) {
                String ret = new String(bytes, "utf-8");
                LogUtil.debug("imei", "load imei from cache:", ret);
                return ret;
            }
        } catch (Exception e) {
            LogUtil.debug("imei", "load imei from cache Exception:", e);
        }
        return null;
    }

    public static boolean isEmail(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }

        return Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    public static String getEmailAccount(CharSequence text) {
        String s = StringUtils2.toStringSafe(text);
        if (isEmail(s)) {
            int iIndex = TextUtils.indexOf(s, "@");
            s = s.substring(0, iIndex);
        }

        return s;
    }

    /**
     * Matching is case-sensitive, so "photo.PNG" is rejected. Only the suffix is checked, not the
     * file content.
     */
    public static boolean isImageFile(String fileName) {
        return (fileName != null) && (fileName.endsWith(".png")
                || fileName.endsWith(".gif")
                || fileName.endsWith(".jpg")
                || fileName.endsWith(".jpeg")
                || fileName.endsWith(".bmp")
                || fileName.endsWith(".tif")
                || fileName.endsWith(".tiff")
                || fileName.endsWith(".ico")
                || fileName.endsWith(".raw")
                || fileName.endsWith(".eps")
                || fileName.endsWith(".pcx")
                || fileName.endsWith(".svg"));
    }

    /**
     * Any value of two or more characters counts as valid. The content is not checked.
     */
    private static boolean isValidImei(String imei) {
        return ((imei != null) && (imei.length() > 1));
    }

    public static String getFullVersion() {
        return VERSION_NAME + "." + VERSION_CODE;
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }

    public static int getVersionCode() {
        return VERSION_CODE;
    }

    /**
     * Starts the command, waits 500 ms, then destroys the process whether or not it has finished.
     * The output is never read, and both paths return the literal "/n".
     */
    public static String execCommand(String cmd) {
        LogUtil.verbose("WwUtil", "doExec cmd", cmd);
        try {
            Process process = Runtime.getRuntime().exec(cmd);
            Thread.sleep(500);
            process.destroy();
        } catch (Throwable e) {
            LogUtil.warn("WwUtil", "doExec", e);
            return "/n";
        }
        return "/n";
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getLanguage() {
        return Locale.getDefault().getDisplayLanguage();
    }

    public static String getManufaturer() {
        String manufaturer = Build.MANUFACTURER;
        return manufaturer == null ? "UNKNOWN" : manufaturer;
    }

    /**
     * Only RINGER_MODE_NORMAL counts. Vibrate and silent both give false.
     */
    public static boolean isRingerNormal() {
        AudioManager audioMgr = (AudioManager) AppUtils.appContext.getSystemService(Context.AUDIO_SERVICE);
        return (AudioManager.RINGER_MODE_NORMAL == audioMgr.getRingerMode());
    }

    public static boolean isSilentMode() {
        AudioManager audioMgr = (AudioManager) AppUtils.appContext.getSystemService(Context.AUDIO_SERVICE);
        return (audioMgr.getRingerMode() == AudioManager.RINGER_MODE_SILENT);
    }

    /**
     * Null or empty input returns false without asking the package manager. NameNotFoundException
     * also means false.
     */
    public static boolean isPackageInstalled(String pkg) {
        boolean installed = false;

        if ((pkg == null) || ("".equals(pkg))) {
            return installed;
        }

        try {
            ApplicationInfo info = AppUtils.appContext.getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA);

            if (info != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            //App not found!
        }

        return installed;
    }

    /**
     * Returns 0 when the package is not found or has no info.
     */
    public static int getTargetSdkVersion(String pkg) {
        try {
            ApplicationInfo info = AppUtils.appContext.getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            return info != null ? info.targetSdkVersion : 0;
        } catch (PackageManager.NameNotFoundException e) {
            //App not found!
            return 0;
        }
    }

    /**
     * "" on any failure. When found, it is the package's versionName, which can itself be null.
     */
    public static String getPackageVersionName(String pkg) {
        String versionName = "";
        try {
            PackageInfo packageInfo = AppUtils.appContext.getPackageManager().getPackageInfo(pkg, 0);
            versionName = packageInfo.versionName;
        } catch (Throwable e) {
            LogUtil.log(Log.WARN, "WwUtil", "get versionName failed: " + pkg + ", " + e);
        }
        return versionName;
    }

    /**
     * Integer.MAX_VALUE marks failure, so callers must not treat that value as a real version
     * code.
     */
    public static int getPackageVersionCode(String pkg) {
        int versionName = Integer.MAX_VALUE;
        try {
            PackageInfo packageInfo = AppUtils.appContext.getPackageManager().getPackageInfo(pkg, 0);
            versionName = packageInfo.versionCode;
        } catch (Throwable e) {
            LogUtil.log(Log.WARN, "WwUtil", "get versionCode failed: " + pkg + ", " + e);
        }
        return versionName;
    }

    /**
     * "" on any failure, including a package that is not installed.
     */
    public static String getAppName(String pkg) {
        String appName = "";
        PackageManager pm = AppUtils.appContext.getPackageManager();
        try {
            appName = pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0)).toString();
        } catch (Throwable e) {
            LogUtil.log(Log.WARN, "WwUtil", "get appName failed: " + pkg + ", " + e);
        }
        return appName;
    }

    // 启动到应用界面
    public static void launchPackage(String pkg, String cls) {
        try {
            PackageManager pkManager = AppUtils.appContext.getPackageManager();
            PackageInfo packageInfo = pkManager.getPackageInfo(pkg, 0);

            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.setPackage(packageInfo.packageName);

            List<ResolveInfo> resolveInfoList = AppUtils.appContext.getPackageManager()
                    .queryIntentActivities(resolveIntent, 0);

            for (ResolveInfo resolveInfo : resolveInfoList) {
                if (resolveInfo == null) {
                    continue;
                }

                String packageName = resolveInfo.activityInfo.packageName;
                String className = resolveInfo.activityInfo.name;

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);

                ComponentName cn = new ComponentName(packageName, className);

                intent.setComponent(cn);
                intent.putExtra("launchParam", cls);
                AppUtils.startActivitySafely(intent);
                break;
            }

        } catch (Throwable e) {
        }
    }

    /**
     * The first argument becomes the clip's label and text its content. A null text is ignored,
     * and service errors are swallowed.
     */
    public static void copyText(String orderNumber, String text) {
        if (text == null) {
            return;
        }

        try {
            ClipboardManager clip = (ClipboardManager) AppUtils.appContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setPrimaryClip(ClipData.newPlainText(orderNumber, text));
        } catch (Exception e) {

        }

    }

    public static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && url.toLowerCase().startsWith("http");
    }

    /**
     * Matches the whole string against HtmlPatterns.WEB_URL. null gives false.
     */
    public static boolean isWebUrl(String text) {
        return text != null && HtmlPatterns.WEB_URL.matcher(text).matches();
    }

    public static String getIncrementalVersion() {
        return Build.VERSION.INCREMENTAL;
    }

    public static void killCurrentProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * null and size 0 both count as empty. getSize and the later collection helpers build on this.
     */
    public static boolean isEmpty(Collection<?> lst) {
        return lst == null || lst.size() < 1;
    }

    public static int getSize(Collection<?> lst) {
        return isEmpty(lst) ? 0 : lst.size();
    }

    /**
     * Goes through isEmpty3, which gives the same result as a plain null check: 0 for null or
     * empty.
     */
    public static <T> int getArrayLength(T[] array) {
        return isEmpty3(array) ? 0 : array.length;
    }

    public static int getLength(byte[] array) {
        return array == null ? 0 : array.length;
    }

    public static <T> int getArrayLength2(T[] array) {
        return array == null ? 0 : array.length;
    }

    public static int getLongArrayLength(long[] array) {
        return array == null ? 0 : array.length;
    }


    /**
     * Same null-or-size-0 rule as isEmpty, for maps.
     */
    public static boolean isEmpty4(Map<?, ?> map) {
        return map == null || map.size() < 1;
    }

    public static int getMapSize(Map<?, ?> map) {
        return isEmpty4(map) ? 0 : map.size();
    }

    /**
     * Fully opaque black image whose touch listener consumes every event, so nothing under it
     * receives touches while it is visible.
     */
    public static ImageView createScreenOffMaskView(Activity activity) {
        if (activity == null) {
            LogUtil.warn("WwUtil", "getScreenOffMaskView activity", activity);
            return null;
        }

        ImageView maskView = new ImageView(activity);
        maskView.setBackgroundColor(0xff000000);
        maskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        return maskView;
    }

    /**
     * Adds the mask to the activity's content with match-parent size only when it has no parent
     * yet, so repeated calls reuse one attached view. keep true shows it and raises it above
     * siblings added later. false sets GONE, which keeps the view attached but out of layout.
     */
    public static void keepScreenOn(boolean keep, View maskView, Activity activity) {
        if (maskView == null || activity == null) {
            return;
        }

        LogUtil.debug("WwUtil", "keepScreenOff: ", keep);
        if (maskView.getParent() == null) {
            LogUtil.debug("WwUtil", "keepScreenOff: add mScreenOffMaskView");
            activity.addContentView(maskView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (keep) {
            maskView.setVisibility(View.VISIBLE);
            maskView.bringToFront();
        } else {
            maskView.setVisibility(View.GONE);
        }

    }

    public static <T> boolean isEmpty3(T[] lst) {
        return lst == null || lst.length < 1;
    }

    public static boolean isEmpty5(long[] lst) {
        return lst == null || lst.length < 1;
    }

    public static <T> boolean isEmptyArray(T[] array) {
        return isEmpty3(array);
    }

    public static boolean isEmptyArray(long[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty2(int[] lst) {
        return lst == null || lst.length < 1;
    }

    public static boolean isEmpty6(byte[] lst) {
        return lst == null || lst.length < 1;
    }

    /**
     * Elements are compared with item.equals(value), so the array must not hold nulls. A null
     * value simply never matches.
     */
    public static <T> boolean contains(T[] arr, T value) {
        boolean result = false;

        if (!isEmpty3(arr)) {
            for (T item : arr) {
                if (item.equals(value)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * Delegates to Collection.contains after the null and empty check, so equality follows the
     * collection's own rules.
     */
    public static <E> boolean contains(Collection<E> lst, E value) {
        if (isEmpty(lst)) {
            return false;
        }

        return lst.contains(value);
    }

    public static boolean contains(int[] arr, int value) {
        boolean result = false;

        if (!isEmpty2(arr)) {
            for (int item : arr) {
                if (item == value) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     * ignoreCase picks equalsIgnoreCase over equals. As with the generic overload, array elements
     * must be non-null.
     */
    public static boolean contains(String[] arr, String value, boolean ignoreCase) {
        boolean result = false;

        if (!isEmpty3(arr)) {
            for (String str : arr) {
                if (ignoreCase) {
                    if (str.equalsIgnoreCase(value)) {
                        result = true;
                        break;
                    }
                } else {
                    if (str.equals(value)) {
                        result = true;
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Manual three-way compare that returns only -1, 0 or 1. It does not subtract, so extreme
     * values cannot overflow.
     */
    public static int compare(long lhs, long rhs) {
        return lhs < rhs ? -1 : ((lhs > rhs) ? 1 : 0);
    }

    /**
     * Unlike Arrays.asList, this returns a new growable ArrayList copy. A null array gives an
     * empty list.
     */
    public static <T> List<T> asList(T[] arr) {
        List<T> result = new ArrayList<T>();

        if (arr != null) {
            for (T n : arr) {
                result.add(n);
            }
        }

        return result;
    }

    /**
     * A null element gives an empty list instead of a list holding null.
     */
    public static <T> List<T> singletonList(T n) {
        List<T> result = new ArrayList<T>();

        if (n != null) {
            result.add(n);
        }

        return result;
    }

    public static List<Integer> toIntegerList(int[] ids) {
        List<Integer> lst = new ArrayList<Integer>();

        if (ids != null) {
            for (int n : ids) {
                lst.add(n);
            }
        }

        return lst;
    }

    public static List<Long> toLongList(long[] ids) {
        List<Long> lst = new ArrayList<Long>();

        if (ids != null) {
            for (long n : ids) {
                lst.add(n);
            }
        }

        return lst;
    }

    /**
     * Null elements would fail when unboxed, so the collection must not contain null. A null or
     * empty collection gives a zero-length array.
     */
    public static int[] toIntArray(Collection<Integer> lst) {
        int[] result = new int[0];

        if (!isEmpty(lst)) {
            result = new int[lst.size()];
            int i = 0;

            for (Integer item : lst) {
                result[i++] = item;
            }
        }

        return result;
    }

    /**
     * Same rules as toIntArray: elements must be non-null, and an empty input gives a zero-length
     * array.
     */
    public static long[] toLongArray(Collection<Long> lst) {
        long[] result = new long[0];

        if (!isEmpty(lst)) {
            result = new long[lst.size()];
            int i = 0;

            for (Long item : lst) {
                result[i++] = item;
            }
        }

        return result;
    }

    /**
     * Shallow copy: the elements are shared. A null input gives an empty list.
     */
    public static <T> List<T> copyList(Collection<T> input) {
        List<T> output = new ArrayList<T>();

        if (!isEmpty(input)) {
            output.addAll(input);
        }

        return output;
    }

    /**
     * True if at least one bit is shared. Example: val 0b0110 and flags 0b0011 share bit 1, so
     * this is true, while hasAllFlags is false. Flags of 0 always give false here.
     */
    public static boolean hasAnyFlag(long val, long flags) {
        return 0 != (val & flags);
    }

    /**
     * Every bit of flags must be set in val. Flags of 0 always give true.
     */
    public static boolean hasAllFlags(long val, long flags) {
        return flags == (val & flags);
    }

    /**
     * Both ends are inclusive.
     */
    public static boolean isInRange(long minV, long maxV, long val) {
        return (minV <= val) && (val <= maxV);
    }

    /**
     * Reversed bounds are swapped without a temporary variable. Example: start 10, end 2 gives end
     * 12, then start 2, then end 10. Wrapping int arithmetic keeps the swap correct even if the
     * sum overflows. Then val 15 clamps to 10 and val -3 clamps to 2.
     */
    public static int clamp(int rangeStart, int rangeEnd, int val) {
        if (rangeStart > rangeEnd) {
            rangeEnd = rangeStart + rangeEnd;
            rangeStart = rangeEnd - rangeStart;
            rangeEnd = rangeEnd - rangeStart;
        }

        return Math.max(Math.min(rangeEnd, val), rangeStart);
    }

    /**
     * Takes the iterator's first element and removes it with remove(Object), which drops one
     * element equal to it. Returns null for a null or empty collection.
     */
    public static <T> T pollFirst(Collection<T> lst) {
        T t = null;
        if (!isEmpty(lst)) {
            Iterator<T> itr = lst.iterator();
            if (itr.hasNext()) {
                t = itr.next();
            }
            lst.remove(t);
        }
        return t;
    }

    /**
     * Caches only the first line of /proc/cpuinfo. If reading fails or the file is empty, the
     * cache stays null and the next call tries again. Both readers are closed in finally.
     */
    public static String getCpuInfo() {
        if (cpuInfoCache == null) {
            FileReader fr = null;
            BufferedReader br = null;
            try {
                fr = new FileReader("/proc/cpuinfo");
                br = new BufferedReader(fr);
                cpuInfoCache = br.readLine();
                return cpuInfoCache;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                if (fr != null) {
                    try {
                        fr.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        return cpuInfoCache;
    }

    public static String getBuildDisplayId() {
        return Build.DISPLAY;
    }

    /**
     * Without phone service this returns "" without querying; without the permission to read it,
     * "" too.
     */
    public static String getImsi() {
        TelephonyManager tm = (TelephonyManager) AppUtils.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            return hasPhoneService ? tm.getSubscriberId() : "";
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Builds a mutable HashSet, so a null value is stored as a real member.
     */
    public static <T> Set<T> singletonSet(T val) {
        Set<T> result = new HashSet<T>();
        result.add(val);
        return result;
    }

    /**
     * Top edge in pixels of the window's visible display frame. The activity must already have a
     * decor view.
     */
    public static int getVisibleFrameTop(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    public static ClipboardManager getClipboardManager() {
        return (ClipboardManager) AppUtils.appContext.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
    }

    /**
     * Packs three fields into one long: the low 16 bits of subId shifted to bits 47 to 62, the low
     * 41 bits of the current milliseconds in bits 6 to 46, and 6 random bits in bits 0 to 5. Bit
     * 63 is never set, so the id is never negative. Example: subId 1 sets bit 47. Two calls in the
     * same millisecond with the same subId differ only in those 6 random bits.
     */
    public static long generateId(int subId) {
        return ((long) (subId & 0xFFFF) << 47) | ((System.currentTimeMillis() & 0x1ffffffffffL) << 6) | (0x3F & random.nextLong());
    }

    /**
     * Interruption and any other exception are logged and swallowed. The thread's interrupt status
     * is not restored.
     */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
            LogUtil.warn("WwUtil", "sleep", e);
        }
    }

    public static <T> T getFirst(Collection<T> col) {
        T result = null;

        if (!isEmpty(col)) {
            Iterator<T> itr = col.iterator();
            if (itr.hasNext()) {
                result = itr.next();
            }
        }

        return result;
    }

    /**
     * Walks the whole collection to reach the last element in iteration order, so it costs linear
     * time.
     */
    public static <T> T getLast(Collection<T> col) {
        T result = null;

        if (!isEmpty(col)) {
            Iterator<T> itr = col.iterator();

            while (itr.hasNext()) {
                result = itr.next();
            }
        }

        return result;
    }

    /**
     * Returns the element at index 0, which can itself be null. A null or empty array gives null.
     */
    public static <T> T getFirst(T[] arr) {
        return (!isEmpty3(arr) && 0 < arr.length) ? arr[0] : null;
    }

    public static int bitwiseAnd(int value1, int value2) {
        return value1 & value2;
    }

    /**
     * Below KitKat it returns true without checking. Otherwise it calls the checkOp method through
     * reflection. Both MODE_ALLOWED and MODE_DEFAULT count as allowed; only errored and ignored
     * give false. Any throwable, such as a missing method, gives false.
     */
    public static boolean isAppOpsAllowed(Context context) {
        boolean ok = false;
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                ok = true;
            } else {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                if (appOpsManager != null) {
                    Method method = appOpsManager.getClass().getMethod("checkOp", int.class, int.class, String.class);
                    if (method != null) {
                        // op 24 is OP_SYSTEM_ALERT_WINDOW, a hidden constant
                        int value = (Integer) method.invoke(appOpsManager,
                                24, Binder.getCallingUid(), context.getPackageName());
                        LogUtil.verbose("WwUtil", "AppOpsManager value =", value);
                        ok = (value != AppOpsManager.MODE_ERRORED && value != AppOpsManager.MODE_IGNORED);
                    }
                }
            }
        } catch (Throwable e) {
            LogUtil.log(Log.WARN, "WwUtil", "getAppOps exception:" + e);
        }
        return ok;
    }

    /**
     * Replaces every character except the last with "*". Example: "abcd" becomes "***d". Null,
     * empty and one-character strings come back unchanged.
     */
    public static String maskString(String origin) {
        if (!TextUtils.isEmpty(origin) && origin.length() != 1) {
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < origin.length() - 1; ++i) {
                buf.append("*");
            }

            buf.append(origin.substring(origin.length() - 1));
            origin = buf.toString();
        }

        return origin;
    }

    /**
     * Shared by every isThrottled caller, whatever interval each one uses.
     */
    private static long lastCheckTime = 0;

    /**
     * True when less than interval milliseconds have passed since the last call that was not
     * throttled. Only a non-throttled call moves the timestamp, so steady calls get through once
     * per interval. abs also throttles a clock that moved backwards by less than interval. The
     * first call starts from 0, so it passes for any practical interval.
     */
    public static boolean isThrottled(long interval) {
        boolean result = Math.abs(System.currentTimeMillis() - lastCheckTime) < interval;
        if (!result) {
            lastCheckTime = System.currentTimeMillis();
        }

        return result;
    }

    public static WifiManager getWifiManager() {
        return (WifiManager) AppUtils.appContext.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Any failure while collecting the values, for example from NetworkUtil, is logged and
     * swallowed.
     */
    public static void logDebugInfo() {
        try {
            LogUtil.debug("WwUtil", "debugBaseInfo"
                    , "getDesity", AppUtils.getDensity()
                    , "getWifiName", NetworkUtil.getWifiName()
                    , "getManufaturer", AppUtils.getManufaturer()
                    , "getSystemVersion", AppUtils.getOsVersion()
                    , "getSDKVersion", AppUtils.getSdkVersion());
        } catch (Throwable e) {
            LogUtil.warn("WwUtil", "debugBaseInfo", e);
        }
    }

    /**
     * null means not looked up yet, 0 means the lookup threw, and a positive value is the system
     * height.
     */
    private static Integer statusBarHeightCache = null;

    /**
     * Falls back to the app's own default dimension. The system "status_bar_height" dimen is read
     * once. A lookup that throws stores 0, so it is never retried. A resource id of 0 leaves the
     * cache null, so the lookup runs again on the next call.
     */
    public static int getStatusBarHeight() {
        int heightValue = AppUtils.getDimensionPixelSize2(R.dimen.common_lib_status_bar_default_height);

        if (statusBarHeightCache != null) {
            if (statusBarHeightCache > 0) {
                heightValue = statusBarHeightCache.intValue();
            }
            return heightValue;
        }

        try {
            int resourceId = AppUtils.appContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeightCache = AppUtils.appContext.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Throwable e) {
            LogUtil.warn("WwUtil", "getStatusBarHeight", e);
            statusBarHeightCache = 0;
        }

        if (statusBarHeightCache != null && statusBarHeightCache > 0) {
            heightValue = statusBarHeightCache.intValue();
        }

        return heightValue;
    }

    /**
     * Length of the vector (x, y), for example 3 and 4 give 5.
     */
    public static float distance(float x, float y) {
        return (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
    }

    @SuppressLint("NewApi")
    public static void setStatusBarColor(Window window, int colorId) {
        try {
            if (getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(colorId);
            }
        }catch (Exception e) {
            LogUtil.warn("WwUtil", "setSystemStatusBarBackgroundColor", e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object o){
        return (T)o;
    }

    /**
     * Integer.MIN_VALUE marks not computed yet.
     */
    private static int cachedNetworkType = Integer.MIN_VALUE;

    /**
     * Computed once: -2 in debugMode, otherwise runtimeService.getChannel(appContext). A result
     * equal to the marker is stored as 0, so later calls never ask again.
     */
    public static int getNetworkType() {
        if (cachedNetworkType != Integer.MIN_VALUE)
            return cachedNetworkType;

        if (AppUtils.debugMode)
            cachedNetworkType = -2;
        else
            cachedNetworkType = runtimeService.getChannel(appContext);

        if (cachedNetworkType == Integer.MIN_VALUE)
            cachedNetworkType = 0;
        return cachedNetworkType;
    }

    /**
     * Holds at most 1024 URLs. Entries expire 10 seconds after they are put, and reads do not
     * extend that time because the policy is CREATED.
     */
    private static Map<String, String> expiringCache = ExpiringMap.builder().maxSize(1024).expiration(10, TimeUnit.SECONDS).expirationPolicy(ExpirationPolicy.CREATED).build();

    /**
     * Null or empty input is returned unchanged. Otherwise the runtimeService answer is reused for
     * up to ten seconds per input URL.
     */
    public static String resolveUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            String result = expiringCache.get(url);
            if (result == null) {
                result = runtimeService.getValidUrl(url);
                expiringCache.put(url, result);
            }
            url = result;
        }
        return url;
    }

    public static boolean isWwHost(String url) {
        return runtimeService.isDomainHost(url);
    }

    public static boolean isWwLocalHost(String url) {
        // An exact match against the fixed local host name, otherwise runtimeService.isDomainHost.
        return "local.service.example".equals(url) || isWwHost(url);
    }

    public static String getServerAddress() {
        return runtimeService.getShortHost();
    }

    /**
     * true picks the HTTPS short port, false the plain short port, both from runtimeService.
     */
    public static int getPortForMode(boolean isHttpsMode) {
        return isHttpsMode ? runtimeService.getHttpsShortPort() : runtimeService.getShortPort();
    }

    /**
     * The result is runtimeService.isSslEnabled().
     */
    public static boolean isNetworkAvailable() {
        return runtimeService.isSslEnabled();
    }

    public static String getServerVersion() {
        return runtimeService.getServerVersion();
    }

    /**
     * The result is runtimeService.isActivityInStack(clazz).
     */
    public static boolean isClassSupported(Class<?> clazz) {
        return runtimeService.isActivityInStack(clazz);
    }

    /**
     * runtimeService.isCurrentProfileLogin() is always called on the main thread. A background caller blocks
     * until the main thread has run it. If the wait is interrupted, the result is false, because
     * the flag was never set.
     */
    public static boolean isLogined() {
        // On the main thread the call is made directly, because posting and then waiting there
        // would block forever.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return runtimeService.isCurrentProfileLogin();
        }
        // The latch makes the background caller wait, and it also makes the value written on the
        // main thread visible here. The wait has no timeout, so the main thread must not itself be
        // waiting on this caller.
        long start = SystemClock.elapsedRealtime();
        final AtomicBoolean b = new AtomicBoolean();
        final CountDownLatch cdl = new CountDownLatch(1);
        ThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                b.set(runtimeService.isCurrentProfileLogin());
                cdl.countDown();
            }
        });
        try {
            cdl.await();
        } catch (InterruptedException e) {
            //ignore
        }
        if (debugMode) {
            Log.d("WwUtil", "isLogined, cost: " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
        return b.get();
    }

    public static boolean isSupportHongBao() {
        return runtimeService.isSupportHongBao();
    }

    public static boolean isSupportWxLogin() {
        return runtimeService.isSupportWxLogin();
    }

    public static boolean isSupportAudit() {
        return runtimeService.isSupportAudit();
    }

    public static boolean isSupportVoip() {
        return runtimeService.isSupportVoip();
    }

    /**
     * The result is runtimeService.isShareLocationEnabled().
     */
    public static boolean isAdminUser() {
        return runtimeService.isShareLocationEnabled();
    }

    /**
     * The result is runtimeService.isForgetPwdEnabled().
     */
    public static boolean isVipUser() {
        return runtimeService.isForgetPwdEnabled();
    }

    /**
     * The result is runtimeService.isModifyPwdEnabled().
     */
    public static boolean isTrialUser() {
        return runtimeService.isModifyPwdEnabled();
    }

    /**
     * Goes through resolveUrl, so runtimeService can rewrite the fixed address, and the answer is
     * cached for ten seconds.
     */
    public static String getEulaUrl() {
        return resolveUrl("http://local.service.example/eula?mobile=true");
    }

    public static String getPrivacyUrl() {
        return resolveUrl("http://local.service.example/privacy?mobile=true");
    }

    /**
     * The result is runtimeService.getCorpRsaKey().
     */
    public static String getCorpId() {
        return runtimeService.getCorpRsaKey();
    }

    /**
     * Large and xlarge screen layouts both count, because the masked size values are ordered.
     * Errors are logged and give false.
     */
    public static boolean isPad() {
        boolean isTablet = false;
        try {
            int size = AppUtils.appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            isTablet = (size >= Configuration.SCREENLAYOUT_SIZE_LARGE);
        } catch (Exception e) {
            LogUtil.warn("WwUtil", "is pad exception ", e);
        }
        return isTablet;
    }

    /**
     * Adds only the interfaces each class in the chain declares directly. Interfaces extended by
     * those interfaces are not followed, and one implemented at several levels appears more than
     * once.
     */
    private static List<Class<?>> collectInterfaces(Class<?> clazz, List<Class<?>> result) {
        if (clazz != null) {
            result.addAll(asList(clazz.getInterfaces()));
            Class<?> superClass = clazz.getSuperclass();
            if (superClass != null) {
                result = collectInterfaces(superClass, result);
            }
        }
        return result;
    }

    public static List<Class<?>> getAllInterfaces(Class<?> clazz) {
        return collectInterfaces(clazz, new ArrayList<Class<?>>());
    }

    /**
     * Adds clazz first, then each superclass up to Object. An interface or Object itself gives a
     * one-element list.
     */
    private static List<Class<?>> collectSuperclasses(Class<?> clazz, List<Class<?>> result) {
        if (clazz != null) {
            result.add(clazz);
            Class<?> superClass = clazz.getSuperclass();
            result = collectSuperclasses(superClass, result);
        }
        return result;
    }

    public static List<Class<?>> getSuperclassChain(Class<?> clazz) {
        return collectSuperclasses(clazz, new ArrayList<Class<?>>());
    }

    /**
     * Returns the same array instance when it is not null. Only null is replaced, by a new empty
     * array.
     */
    public static byte[] nullToEmptyBytes(byte[] input) {
        byte[] result = new byte[0];
        if (input == null) {
            return result;
        }

        result = input;
        return result;
    }

    /**
     * A process counts as main when its name equals PACKAGE_NAME, so that field must be set before
     * this is called.
     */
    public static boolean isMainProcess() {
        return AppUtils.PACKAGE_NAME.equals(AppUtils.getProcessName(android.os.Process.myPid()));
    }

    /**
     * A List argument picks this overload over the Collection one. A null list or a null element
     * throws here.
     */
    public static int[] toIntArray(List<Integer> vs) {
        int[] fs = new int[vs.size()];
        for (int i = 0; i < fs.length; ++i) {
            fs[i] = vs.get(i);
        }
        return fs;
    }

    public static void checkAndroidP() {
        int level = getSdkVersion();
        if (level < Build.VERSION_CODES.P) {
            return;
        }
    }

    /**
     * Returns defaultLocale unless reload is true or that field is null. It then reads the first
     * configured locale from the context, or from appContext when the context is null.
     * Configuration.getLocales only exists from API 24; if this throws, Locale.getDefault is used.
     * The result is never written back into defaultLocale.
     */
    public static Locale getLocale(Context context, boolean reload) {
        Locale locale = null;
        if (!reload && defaultLocale != null) {
            locale = defaultLocale;
        } else {
            try {
                if (context == null) {
                    context = AppUtils.appContext;
                }
                locale = context.getResources().getConfiguration().getLocales().get(0);
                LogUtil.debug("WwUtil", "getDefaultLocale ", (locale != null ? locale.getLanguage() : null), context.getResources().getConfiguration().getLocales(), context.getResources().getConfiguration().locale);
            } catch (Throwable t) {
                try {
                    locale = Locale.getDefault();
                } catch (Throwable t2) {
                }
            }
        }
        return locale;
    }

    public static Locale getCurrentLocale() {
        return getLocale(AppUtils.appContext, false);
    }

    /** The application context under the names some callers read; the start sets them with appContext. */
    public static Context context;
    public static Context sAppContext;
    /**
     * Default false. This class only declares it and does not read it.
     */
    public static boolean isDebugBuild = false;
    /** Set by the screens that watch their layout height for the soft keyboard. */
    public static boolean isKeyboardShown = false;
    /** The web view's user agent, kept by the web screen for later requests. */
    public static String webUserAgent;
    /** Set once the user has granted the permissions the screens asked for. */
    public static boolean permissionGranted = false;

    /**
     * This group of accessors all return EventCenter.getInstance(), so they share one object
     * whichever name a caller uses.
     */
    public static EventCenter getEventCenter() {
        return EventCenter.getInstance();
    }

    public static EventCenter getTopicCenter() {
        return EventCenter.getInstance();
    }

    public static EventCenter getObserverCenter() {
        return EventCenter.getInstance();
    }

    public static EventCenter getTPFServiceUiHandler() {
        return EventCenter.getInstance();
    }

    public static Resources getAppResources() {
        return getResources();
    }

    public static int getDimensionPixelSize(int id) {
        return getDimensionPixelSize2(id);
    }

    public static float getDimension(int id) {
        return getResources().getDimension(id);
    }

    /**
     * Same as hasAllFlags: every bit of flag must be present.
     */
    public static boolean hasFlag(long val, long flag) {
        return hasAllFlags(val, flag);
    }

    /**
     * val is widened to long with sign extension. Example: val -1 sets all 64 bits, so every flag
     * passes.
     */
    public static boolean checkFlag(int val, long flag) {
        return hasAllFlags(val, flag);
    }

    public static boolean containsId(int[] arr, int value) {
        return contains(arr, value);
    }

    /**
     * Forwards to isEmptyArray, so null and zero length both give true.
     */
    public static <T> boolean isArrayEmpty(T[] array) {
        return isEmptyArray(array);
    }

    public static <T> boolean isNullOrEmpty(T[] array) {
        return isEmptyArray(array);
    }

    public static <T> int getArraySize(T[] array) {
        return getArrayLength(array);
    }

    public static <T> List<T> arrayToList(T[] array) {
        return asList(array);
    }

    public static <T> List<T> toList(Collection<T> col) {
        return copyList(col);
    }

    public static void copyToClipboard(String label, String text) {
        copyText(label, text);
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideKeyboard(View view) {
        hideSoftInput(view);
    }

    public static void hideActivitySoftInput(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideSoftInputForActivity(Activity activity) {
        hideSoftInput(activity);
    }

    /**
     * Like the other start aliases, this forwards request code -1, so the activity starts without
     * a result and with NEW_TASK added.
     */
    public static boolean startActivity(Context context, Intent intent) {
        return startActivitySafely(context, intent);
    }

    public static boolean startActivity(Fragment fragment, Intent intent) {
        return startActivitySafely(fragment, intent);
    }

    public static boolean startActivity(Intent intent) {
        return startActivitySafely(intent);
    }

    /**
     * Forwards to startActivitySafely(intent), which launches from appContext with NEW_TASK added.
     */
    public static boolean startActivityWithAppContext(Intent intent) {
        return startActivitySafely(intent);
    }

    public static boolean launchActivity(Activity activity, Intent intent) {
        return startActivitySafely(activity, intent);
    }

    /**
     * Forwards the request code unchanged. A result is only requested when context is an Activity
     * and the code is 0 or more.
     */
    public static boolean startActivityForResult(Context context, int requestCode, Intent intent) {
        return startActivitySafely(context, requestCode, intent);
    }

    public static boolean startActivityForResultSafely(Context context, int requestCode, Intent intent) {
        return startActivitySafely(context, requestCode, intent);
    }

    public static <E> boolean containsItem(Collection<E> lst, E value) {
        return contains(lst, value);
    }
}

/*
 * Detects the device's brand and vendor ROM once, at class load. It reads build.prop from the
 * system root directory and, for each key missing there, falls back to the hidden
 * SystemProperties.get through reflection. All values are lower-cased, and a fixed precedence then
 * picks a ROM name, a major version and an app-market package. The public checks use either the
 * lower-cased brand string or whether a ROM property was present.
 */
package unnamed;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Properties;

public class BrandUtil {
    private static String letvEui;
    private static String miuiVersionName;
    private static String emuiApiLevel;
    private static String oppoVersion;
    private static String vivoDisplayId;
    private static String emuiVersion;
    private static String displayId;
    private static String smartisanVersion;
    private static String romVersion;
    private static String romName;
    private static final String BRAND;
    private static int miuiMajorVersion;
    private static String appMarketPackage;
    private static int emuiMajorVersion;

    static {
        BrandUtil.romName = "";
        // Locale.ROOT keeps the brand comparison independent of the user's locale.
        BRAND = Build.BRAND.toLowerCase(Locale.ROOT);
        // Reads ROM properties from /system/build.prop, falling back to SystemProperties
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            final Properties properties = new Properties();
            properties.load(stream);
            parseRomInfo(properties);
        } catch (Exception ex) {
            LogUtil.logWithThrowable(Log.WARN, "BrandUtil", "getProperty", ex);
            // Without a readable build.prop, only the reflective lookup is used.
            parseRomInfo(null);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    private static void parseRomInfo(final Properties properties) {
        Method method;
        try {
            method = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
        } catch (Exception ex) {
            LogUtil.logWithThrowable(Log.WARN, "BrandUtil", "refletc SystemProperties get method failed", ex);
            method = null;
        }
        // If neither source is available, every property stays null and romName keeps its empty
        // default.
        if (properties != null || method != null) {
            BrandUtil.miuiVersionName = getSystemProperty(properties, method, "ro.miui.ui.version.name");
            BrandUtil.displayId = getSystemProperty(properties, method, "ro.build.display.id");
            BrandUtil.oppoVersion = getSystemProperty(properties, method, "ro.build.version.opporom");
            BrandUtil.emuiVersion = getSystemProperty(properties, method, "ro.build.version.emui");
            BrandUtil.emuiApiLevel = getSystemProperty(properties, method, "ro.build.hw_emui_api_level");
            BrandUtil.vivoDisplayId = getSystemProperty(properties, method, "ro.vivo.os.build.display.id");
            BrandUtil.letvEui = getSystemProperty(properties, method, "ro.letv.eui");
            BrandUtil.smartisanVersion = getSystemProperty(properties, method, "ro.smartisan.version");
            BrandUtil.romVersion = getSystemProperty(properties, method, "ro.rom.version");
            // The first non-empty property wins, so a device exposing several ROM keys is
            // classified by the earliest branch.
            if (!TextUtils.isEmpty(BrandUtil.miuiVersionName)) {
                BrandUtil.romName = "MIUI" + BrandUtil.miuiVersionName;
                try {
                    // Takes only the second character, so "v9" gives 9 and "v12" gives 1; on
                    // failure the major version stays 0.
                    BrandUtil.miuiMajorVersion = Integer.parseInt(BrandUtil.miuiVersionName.substring(1, 2));
                } catch (Exception ex2) {
                    LogUtil.logWithThrowable(Log.WARN, "BrandUtil", "parse miui version failed", ex2);
                }
            } else if (!TextUtils.isEmpty(BrandUtil.emuiVersion)) {
                BrandUtil.appMarketPackage = "com.huawei.appmarket";
                BrandUtil.romName = BrandUtil.emuiVersion;
                try {
                    // Values are already lower-cased, so "EmotionUI_5.0" becomes "emotionui_5.0"
                    // and the single character after the underscore gives 5.
                    BrandUtil.emuiMajorVersion = Integer.parseInt(BrandUtil.emuiVersion.substring("emotionui_".length(), "emotionui_5".length()));
                } catch (Exception ex3) {
                    LogUtil.logWithThrowable(Log.WARN, "BrandUtil", "parse emui version failed", ex3);
                }
            } else if (!TextUtils.isEmpty(BrandUtil.oppoVersion)) {
                BrandUtil.appMarketPackage = "com.oppo.market";
                BrandUtil.romName = "COLOROS" + BrandUtil.oppoVersion;
            } else if (!TextUtils.isEmpty(BrandUtil.vivoDisplayId)) {
                BrandUtil.appMarketPackage = "com.bbk.appstore";
                BrandUtil.romName = BrandUtil.vivoDisplayId;
            } else if (!TextUtils.isEmpty(BrandUtil.letvEui)) {
                BrandUtil.romName = "LetvEUI" + BrandUtil.letvEui;
            } else if (isFlyme() && !TextUtils.isEmpty(BrandUtil.displayId)) {
                BrandUtil.romName = BrandUtil.displayId;
            } else if (!TextUtils.isEmpty(BrandUtil.smartisanVersion)) {
                BrandUtil.romName = BrandUtil.smartisanVersion;
            } else {
                BrandUtil.romName = BrandUtil.romVersion;
            }
        }
        LogUtil.log(Log.INFO, "BrandUtil", "brand: " + BrandUtil.BRAND + ", rom: " + BrandUtil.romName);
    }


    /**
     * The file value takes priority; the reflected getter is used only when the key is missing,
     * and a null getter just leaves the result null.
     */
    private static String getSystemProperty(Properties prop, Method getMethod, String propName) {
        String value = null;
        if (prop != null) {
            value = prop.getProperty(propName);
        }
        if (value == null) {
            try {
                value = (String)getMethod.invoke(null, propName);
            }
            catch (Exception ex) {}
        }
        // This lower-casing uses the default locale, unlike the brand, which uses Locale.ROOT.
        return (value != null) ? value.toLowerCase() : value;
    }

    public static String getRomName() {
        return BrandUtil.romName;
    }

    public static boolean isVivo() {
        // Matches either of two brand substrings.
        return BrandUtil.BRAND.contains("vivo") || BrandUtil.BRAND.contains("bbk");
    }

    public static boolean isMeizu() {
        return BrandUtil.BRAND.contains("meizu");
    }

    public static boolean isOppo() {
        return BrandUtil.BRAND.contains("oppo");
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty((CharSequence)BrandUtil.miuiVersionName);
    }

    public static boolean isColorOsV3() {
        // Requires "v3" somewhere in the lower-cased version string.
        return !TextUtils.isEmpty((CharSequence)BrandUtil.oppoVersion) && BrandUtil.oppoVersion.contains("v3");
    }

    public static boolean isEmui() {
        // Either the version property or the API-level property is enough.
        return !TextUtils.isEmpty((CharSequence)BrandUtil.emuiVersion) || !TextUtils.isEmpty((CharSequence)BrandUtil.emuiApiLevel);
    }

    public static boolean isFlyme() {
        return !TextUtils.isEmpty(BrandUtil.displayId) && BrandUtil.displayId.contains("flyme");
    }
}

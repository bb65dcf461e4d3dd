/*
 * Decides whether the mini-program launch feature may run, using two checks: the app type on the
 * client side and a launch config pushed by the server. loadServerConfig reads the stored JSON
 * array for the current process kind and parses it into instances of this class. It keeps one
 * entry in the static serverConfig, chosen by comparing version vectors that diffVersion and
 * ConvertVersionStr2Int build and isVersionAtLeast checks. isServerSupported loads lazily when
 * nothing is held yet, and isAppBrandSupported combines both checks.
 */
package com.tencent.wework.launch.core;

import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Function;
import com.google.common.base.Splitter;
import com.tencent.wework.common.utils.WwAppType;
import com.tencent.wework.common.web.json.IJsonData;

import java.util.List;

import unnamed.StringUtil3;
import unnamed.LogUtil;
import unnamed.AppUtils;
import unnamed.ServerConfigStorage;

/**
 * Instances are plain JSON data: fastjson fills the public fields below from each element of the
 * server array.
 */
public class AppBrandLaunchConfig implements IJsonData {
    private static final String TAG = "AppBrandLaunchConfig";

    private static AppBrandLaunchConfig defaultConfig = new AppBrandLaunchConfig();
    /**
     * Stays null until a load selects an entry; it is never reset, so a later load that selects
     * nothing keeps the earlier choice.
     */
    private static AppBrandLaunchConfig serverConfig;

    /**
     * Holds the process flag of the latest loadServerConfig call, and stays null until the first
     * load.
     */
    private static Boolean sIsMainProc = null;

    public static void loadServerConfig(boolean isMainProc) {
        sIsMainProc = isMainProc;
        try {
            final byte[] serverConfigJson;
            if (isMainProc) {
                serverConfigJson = ServerConfigStorage.getInstance().getMainProcConfig(3);
            } else {
                serverConfigJson = ServerConfigStorage.getInstance().getClientConfig(3);
            }
            if (null != serverConfigJson) {
                final String json = StringUtil3.bytesToString(serverConfigJson);
                LogUtil.warn(TAG, "load json=" + json);
                List<AppBrandLaunchConfig> configList = JSON.parseArray(json, AppBrandLaunchConfig.class);
                if (null != configList) {
                    // The starting floor of Integer.MIN_VALUE lets the first acceptable entry win.
                    // Each accepted entry then becomes the floor, and because the comparison
                    // allows equality, a later entry with the same vector replaces an earlier one.
                    int[] selectVersion = new int[]{Integer.MIN_VALUE, 0, 0};
                    for (AppBrandLaunchConfig config : configList) {
                        // Diffing against an empty string: "" splits into one empty token, which
                        // converts to 0, so only the first component is filled. For version "1.5",
                        // major is [1,5], minor is [0] and the result is [1,0,0]; "0.9" gives
                        // [0,0,0].
                        int[] thisVersion = diffVersion(config.version, "");
                        // Traced: [1,0,0] fails because its first non-zero part is positive;
                        // [0,0,0] passes against the starting floor; [-2,0,0] stops the first scan
                        // at the negative part, passes the element-wise check and becomes the
                        // floor, after which [0,0,0] passes again but [-3,0,0] does not.
                        if (isVersionAtLeast(thisVersion, selectVersion)) {
                            serverConfig = config;
                            selectVersion = thisVersion;
                        }
                    }
                }
                LogUtil.warn(TAG, "load done, choose ver=" + ((null == serverConfig) ? "[null]" : serverConfig.version));
            }
        } catch (Throwable e) {
            // Any failure while reading or parsing is only logged, and serverConfig keeps whatever
            // it held before.
            LogUtil.warn(TAG, "load err: ", e);
        }
    }

    /**
     * Null or empty lhs is rejected. Otherwise, scanning left to right, a vector whose first
     * non-zero part is positive is rejected. Then every part up to the shorter length must be at
     * least the matching part of rhs.
     */
    private static boolean isVersionAtLeast(int[] lhs, int[] rhs) {
        if (lhs == null || lhs.length == 0) {
            return false;
        }

        final int len = Math.min(lhs.length, rhs.length);
        for (int i = 0; i < len; i++) {
            if (lhs[i] < 0) {
                break;
            } else if (lhs[i] > 0) {
                return false;
            }
        }
        for (int i = 0; i < len; i++) {
            if (lhs[i] < rhs[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns major minus minor, part by part, for no more than three parts and no more than the
     * shorter list; later parts stay 0. If anything throws, the parts not yet written also stay 0.
     */
    private static int[] diffVersion(String majorVersion, String minorVersion) {
        int[] diffs = new int[3];

        try {
            int[] major = ConvertVersionStr2Int.apply(Splitter.on('.').splitToList(majorVersion));
            int[] minor = ConvertVersionStr2Int.apply(Splitter.on('.').splitToList(minorVersion));
            final int length = Math.min(diffs.length, Math.min(major.length, minor.length));
            for (int i = 0; i < length; i++) {
                diffs[i] = major[i] - minor[i];
            }
        } catch (Throwable e) {
            LogUtil.warn(TAG, "diffVersion", e.getMessage());
        }
        return diffs;
    }

    /**
     * Non-numeric tokens, empty ones included, become 0 instead of failing, e.g. "2.x" gives
     * [2,0]; a null list gives an empty array.
     */
    private static final Function<List<String>, int[]> ConvertVersionStr2Int = new Function<List<String>, int[]>() {
        @Override
        public int[] apply(List<String> strings) {
            if (null == strings) {
                return new int[0];
            } else {
                final int[] vers = new int[strings.size()];
                for (int i = 0; i < strings.size(); i++) {
                    try {
                        vers[i] = Integer.valueOf(strings.get(i));
                    } catch (Exception e) {
                        vers[i] = 0;
                    }
                }
                return vers;
            }
        }
    };

    public static boolean isClientSupported() {
        return AppUtils.appType == WwAppType.GOV || AppUtils.appType == WwAppType.ENTERPRISE;
    }

    /** The server's config may reach the device after the app starts: a check that finds none loads it. */
    public static boolean isServerSupported() {
        if (serverConfig == null) {
            loadServerConfig(AppUtils.isMainProcess());
        }
        return serverConfig != null;
    }

    public static boolean isAppBrandSupported() {
        // Logging both results calls isServerSupported, so a config load can run here even when
        // the client check fails.
        LogUtil.info(TAG, "AppBrand client support:", isClientSupported(), "server support:", isServerSupported());
        if (!isClientSupported()) {
            return false;
        } else {
            return isServerSupported();
        }
    }

    /**
     * True on Android 4.x (API level below 21).
     */
    private static boolean system_4x = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    public static boolean isSystem4x() {
        return system_4x;
    }

    public String version = "";
    public boolean preload = true;
    /**
     * Defaults to true below API level 21, the same cut as system_4x, unless the JSON sets it.
     */
    public boolean forceDisabled = android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
}

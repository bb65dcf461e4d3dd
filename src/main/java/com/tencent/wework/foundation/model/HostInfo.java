/*
 * Resolves the intranet and extranet host and port used for login, and keeps the last saved set in
 * the host_info preferences file. Each getter first reads the value the user typed, which is held
 * in the local login info from the login config manager. It falls back to the saved preference
 * when that value is missing, blank or zero. setHostInfo writes all four values together with the
 * has_set flag, and hasSet reports that flag.
 */
package com.tencent.wework.foundation.model;

import android.util.Log;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

import unnamed.PrefsManager;
import unnamed.StringUtils2;
import unnamed.LogUtil;

public class HostInfo {
    private static final String TAG = "HostInfo";
    private static final String SP_NAME = "host_info";
    private static final String KEY_IMPORT_OLD_DATA = "import_old_data";
    private static final String KEY_INTRANET_HOST = "intranet_host";
    private static final String KEY_INTRANET_PORT = "intranet_port";
    private static final String KEY_EXTRANET_HOST = "extranet_host";
    private static final String KEY_EXTRANET_PORT = "extranet_port";
    /**
     * Marks that a full host set has been stored; hasSet reads it, with false as the default.
     */
    private static final String KEY_HAS_SET = "has_set";

    private static void importOldData() {
        LogUtil.log(Log.INFO, TAG, "importOldData");
        WwLoginKeys.HostInfo hostInfo = Application.getInstance().GetSettingManager().getHostInfo();
        if (hostInfo != null) {
            PrefsManager.getEditor(SP_NAME)
                    .putString(KEY_INTRANET_HOST, hostInfo.intranetHost)
                    .putInt(KEY_INTRANET_PORT, hostInfo.intranetPort)
                    .putString(KEY_EXTRANET_HOST, hostInfo.extranetHost)
                    .putInt(KEY_EXTRANET_PORT, hostInfo.extranetPort)
                    .putBoolean(KEY_IMPORT_OLD_DATA, true)
                    .putBoolean(KEY_HAS_SET, true)
                    .apply();
        }
    }

    /**
     * Returns the typed intranet host, or the saved one if none was typed; an empty string means
     * neither exists.
     */
    public static String getIntranetHost() {
        String intranetHost = "";

        // 如果没填，使用上次内网保存的数据
        WwLoginKeys.LocalLoginInfo localLoginInfo = Application.getInstance().GetLoginConfigManager().getLocalLoginInfo();
        // Either the login info or its userInputHostInfo can be null when nothing was entered, and
        // then the saved value is used.
        if (localLoginInfo != null && localLoginInfo.userInputHostInfo != null)
            intranetHost = localLoginInfo.userInputHostInfo.intranetHost;
        // Blank counts as not typed, so a typed "  " falls through to the saved host; if the key
        // was never written the default "" is returned.
        if (StringUtils2.isBlankOrNull(intranetHost)) {
            intranetHost = PrefsManager.getPreferences(SP_NAME).getString(KEY_INTRANET_HOST, "");
        }

        return intranetHost;
    }

    /**
     * Same lookup as the host getter, but 0 stands for "not set" in both sources.
     */
    public static int getIntranetPort() {
        int intranetPort = 0;

        // 如果没填，使用上次内网保存的数据
        WwLoginKeys.LocalLoginInfo localLoginInfo = Application.getInstance().GetLoginConfigManager().getLocalLoginInfo();
        if (localLoginInfo != null && localLoginInfo.userInputHostInfo != null)
            intranetPort = localLoginInfo.userInputHostInfo.intranetPort;

        // A typed port of 0 is replaced by the saved one; e.g. typed 0 and saved 8080 gives 8080,
        // while typed 0 and nothing saved gives 0.
        if (intranetPort == 0) {
            intranetPort = PrefsManager.getPreferences(SP_NAME).getInt(KEY_INTRANET_PORT, 0);
        }

        return intranetPort;
    }

    /**
     * Extranet counterpart of getIntranetHost, with the same blank-string fallback.
     */
    public static String getExtranetHost() {
        String extranetHost = "";

        // 如果没填，使用上次外网保存的数据
        WwLoginKeys.LocalLoginInfo localLoginInfo = Application.getInstance().GetLoginConfigManager().getLocalLoginInfo();
        if (localLoginInfo != null && localLoginInfo.userInputHostInfo != null)
            extranetHost = localLoginInfo.userInputHostInfo.extranetHost;
        if (StringUtils2.isBlankOrNull(extranetHost)) {
            extranetHost = PrefsManager.getPreferences(SP_NAME).getString(KEY_EXTRANET_HOST, "");
        }

        return extranetHost;
    }

    /**
     * Extranet counterpart of getIntranetPort, where 0 again means unset.
     */
    public static int getExtranetPort() {
        int extranetPort = 0;

        // 如果没填，使用上次外网保存的数据
        WwLoginKeys.LocalLoginInfo localLoginInfo = Application.getInstance().GetLoginConfigManager().getLocalLoginInfo();
        if (localLoginInfo != null && localLoginInfo.userInputHostInfo != null)
            extranetPort = localLoginInfo.userInputHostInfo.extranetPort;

        if (extranetPort == 0) {
            extranetPort = PrefsManager.getPreferences(SP_NAME).getInt(KEY_EXTRANET_PORT, 0);
        }

        return extranetPort;
    }

    public static void setHostInfo(String intranetHost, int intranetPort, String extranetHost, int extranetPort) {
        // The new Exception() is passed only so the log records the caller's stack; nothing is
        // thrown.
        LogUtil.logWithThrowable(Log.INFO, TAG, "setHostInfo, " + intranetHost + ", " + intranetPort + ", " + extranetHost + ", " + extranetPort, new Exception());
        // All four values and has_set go into one editor chain, so the getters' fallbacks read a
        // set saved together. Values are stored as given, so a blank host or a 0 port written here
        // still triggers the fallback rules when read.
        PrefsManager.getEditor(SP_NAME)
                .putString(KEY_INTRANET_HOST, intranetHost)
                .putInt(KEY_INTRANET_PORT, intranetPort)
                .putString(KEY_EXTRANET_HOST, extranetHost)
                .putInt(KEY_EXTRANET_PORT, extranetPort)
                .putBoolean(KEY_HAS_SET, true)
                .apply();
    }

    /**
     * Reports whether setHostInfo has ever stored a host set; it is false until the first write.
     */
    public static boolean hasSet() {
        boolean hasSet = PrefsManager.getPreferences(SP_NAME).getBoolean(KEY_HAS_SET, false);
        LogUtil.log(Log.INFO, TAG, "hasSet: " + hasSet);
        return hasSet;
    }
}

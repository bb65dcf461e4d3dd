/*
 * Reads the gesture password of the logged-in account's current profile, and keeps per-account
 * flags and counters in SharedPreferences for gesture reset, gesture track display and fingerprint
 * unlock. Every preference file name ends with the vid_corpId key from getUserKey, which is
 * computed on each call, so switching account or corp switches which files are read and written.
 * Writes use apply, so they are queued for disk but are seen at once by later reads in the same
 * process.
 */
package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import com.tencent.wework.foundation.logic.Application;

public class GesturePrefs {
    private static String TAG = "SharedPreferenceUtil";

    /**
     * Returns "" when no one is logged in; otherwise it returns the stored gesture value as
     * decimal text, so a stored 0 comes back as "0". The log records only whether the result is
     * empty, never the value.
     */
    public static String getGesturePwd() {
        String Pwd = "";
        if (AccountManager.isLoggedIn()) {
            Pwd = Pwd + Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().GetGesturePwd().gesture;
        }
        LogUtil.log(Log.INFO, TAG, "getGesturePwd, empty:" + Pwd.isEmpty());
        return Pwd;
    }

    /**
     * Reads the profile without the login check that the two neighbouring getters use, and is true
     * when the stored gesture value is 0.
     */
    public static boolean isGesturePwdEmpty() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().GetGesturePwd().gesture == 0;
    }

    public static boolean isGesturePwdEnabled() {
        boolean Enabled = false;
        if (AccountManager.isLoggedIn()) {
            Enabled = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().GetGesturePwd().enable;
        }
        LogUtil.log(Log.INFO, TAG, "isGesturePswEnabled:" + Enabled);
        return Enabled;
    }

    /**
     * The key includes AppUtils.lastStartTime, so a flag set under one start time reads as false
     * (the default) once that value changes.
     */
    public static boolean isGesturePwdReset() {
        return AppUtils.appContext.getSharedPreferences(getGesturePrefsName(), 0).getBoolean("GesturePswReset" + AppUtils.lastStartTime, false);
    }

    private static String getGesturePrefsName() {
        return "gesture_setting_" + getUserKey();
    }

    /**
     * For example, vid 12 and corpId 34 give "12_34", so the files become gesture_setting_12_34,
     * fingerprint12_34 and user_info12_34.
     */
    private static String getUserKey() {
        return "" + AccountManager.getVid() + "_" + AccountManager.getCorpId();
    }

    public static void setGesturePwdReset(boolean LockServer) {
        SharedPreferences.Editor edit = AppUtils.appContext.getSharedPreferences(getGesturePrefsName(), 0).edit();
        edit.putBoolean("GesturePswReset" + AppUtils.lastStartTime, LockServer);
        edit.apply();
        LogUtil.log(Log.INFO, TAG, "setGesturePswReset:" + LockServer);
    }

    public static void setGesturePasswordShowTrack(boolean show) {
        SharedPreferences.Editor edit = AppUtils.appContext.getSharedPreferences(getGesturePrefsName(), 0).edit();
        edit.putBoolean("GesturePasswordShowTrack", show);
        edit.apply();
    }

    /**
     * Defaults to true when it has never been set.
     */
    public static boolean isGesturePasswordShowTrack() {
        return AppUtils.appContext.getSharedPreferences(getGesturePrefsName(), 0).getBoolean("GesturePasswordShowTrack", true);
    }

    private static String getFingerprintPrefsName() {
        return "fingerprint" + getUserKey();
    }

    public static void setFingerprintOpen(boolean open) {
        AppUtils.appContext.getSharedPreferences(getFingerprintPrefsName(), 0).edit().putBoolean("is_fingerprint_open", open).apply();
    }

    public static boolean isFingerprintOpen() {
        return AppUtils.appContext.getSharedPreferences(getFingerprintPrefsName(), 0).getBoolean("is_fingerprint_open", false);
    }

    public static void setFingerprintRetry(int fail) {
        AppUtils.appContext.getSharedPreferences(getFingerprintPrefsName(), 0).edit().putInt("fingerprint_retry", fail).apply();
    }

    public static int getFingerprintRetry() {
        return AppUtils.appContext.getSharedPreferences(getFingerprintPrefsName(), 0).getInt("fingerprint_retry", 0);
    }

    public static void setFingerprintUnlockMill(long mills) {
        AppUtils.appContext.getSharedPreferences(getFingerprintPrefsName(), 0).edit().putLong("fingerprint_unlock_mill", mills).apply();
    }

    /**
     * A result of -1 means no unlock time has been stored; the last-fail time below uses the same
     * default.
     */
    public static long getFingerprintUnlockMill() {
        return AppUtils.appContext.getSharedPreferences(getFingerprintPrefsName(), 0).getLong("fingerprint_unlock_mill", -1);
    }

    public static void setFingerprintLastFailMill(long mills) {
        AppUtils.appContext.getSharedPreferences(getFingerprintPrefsName(), 0).edit().putLong("fingerprint_last_fail_mill", mills).apply();
    }

    public static long getFingerprintLastFailMill() {
        return AppUtils.appContext.getSharedPreferences(getFingerprintPrefsName(), 0).getLong("fingerprint_last_fail_mill", -1);
    }

    private static String getUserInfoPrefsName() {
        return "user_info" + getUserKey();
    }

    public static void setGesturePswTimes(int value) {
        AppUtils.appContext.getSharedPreferences(getUserInfoPrefsName(), 0).edit().putInt("gesture_psw_times", value).apply();
    }

    /**
     * -1 marks a missing key: the first read stores 0 and returns 0, so the key exists from then
     * on, and a stored -1 is also reset to 0. getOauthGesturePswTimes does the same for its own
     * key.
     */
    public static int getGesturePswTimes() {
        int value = 0;
        SharedPreferences sp = AppUtils.appContext.getSharedPreferences(getUserInfoPrefsName(), 0);
        value = sp.getInt("gesture_psw_times", -1);
        if (-1 == value) {
            sp.edit().putInt("gesture_psw_times", 0).apply();
            value = 0;
        }
        return value;
    }

    public static void setOauthGesturePswTimes(int value) {
        AppUtils.appContext.getSharedPreferences(getUserInfoPrefsName(), 0).edit().putInt("oauth_gesture_psw_times", value).apply();
    }

    public static int getOauthGesturePswTimes() {
        int value = 0;
        SharedPreferences sp = AppUtils.appContext.getSharedPreferences(getUserInfoPrefsName(), 0);
        value = sp.getInt("oauth_gesture_psw_times", -1);
        if (-1 == value) {
            sp.edit().putInt("oauth_gesture_psw_times", 0).apply();
            value = 0;
        }
        return value;
    }
}

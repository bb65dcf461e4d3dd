/*
 * Typed handle for one SharedPreferences value: a key, a default whose runtime class decides how
 * the value is read and written, and a preferences file name that subclasses may override. get and
 * set go through PrefsManager for that file, and setAll writes one value to many items with a
 * single editor per file. The static constants at the end declare the settings kept in
 * setting_info.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 用户配置数据
 *
 */

public class SettingItem<T> {

    private String mName;
    private T mDefaultValue;
    /**
     * Storage code taken from the default's class: 0 for Boolean, 1 for Integer, 2 for Long, 3 for
     * String; any other class leaves it at 0, so the item is read and written as a Boolean.
     */
    private int mType;

    SettingItem(String name, T defaultValue) {
        mName = name;
        mDefaultValue = defaultValue;

        if (Boolean.class.isInstance(defaultValue)) {
            mType = 0;
        } else if (Integer.class.isInstance(defaultValue)) {
            mType = 1;
        } else if (Long.class.isInstance(defaultValue)) {
            mType = 2;
        } else if (String.class.isInstance(defaultValue)) {
            mType = 3;
        }
    }

    /**
     * Overriding this moves every item of a subclass into another preferences file, as
     * RedpointSetting does.
     */
    String getPrefsName() {
        return "setting_info";
    }

    @SuppressWarnings("unchecked")
    public T get() {
        SharedPreferences sp = PrefsManager.getPreferences(getPrefsName());
        T res = mDefaultValue;
        if (mType == 0) {
            res = (T) Boolean.valueOf(sp.getBoolean(mName, (Boolean) res));
        } else if (mType == 1) {
            res = (T) Integer.valueOf(sp.getInt(mName, (Integer) res));
        } else if (mType == 2) {
            res = (T) Long.valueOf(sp.getLong(mName, (Long) res));
        } else if (mType == 3) {
            res = (T) sp.getString(mName, (String) res);
        }
        return res;
    }

    /**
     * The value must match the type code, or the cast throws ClassCastException; apply() updates
     * the in-memory preferences at once and writes to disk in the background.
     */
    public void set(T value) {
        SharedPreferences.Editor editor = PrefsManager.getEditor(getPrefsName());
        if (mType == 0) {
            editor.putBoolean(mName, (Boolean) value);
        } else if (mType == 1) {
            editor.putInt(mName, (Integer) value);
        } else if (mType == 2) {
            editor.putLong(mName, (Long) value);
        } else if (mType == 3) {
            editor.putString(mName, (String) value);
        }
        editor.apply();
    }

    @SafeVarargs
    public static <T> void setAll(T value, SettingItem<T> ... settings) {
        if (settings == null || settings.length == 0) {
            return;
        }

        int type = settings[0].mType;
        Map<String, Set<String>> datas = new HashMap<>();

        // 对要设置的data，按照所属的prefs，分成不同的set
        for (SettingItem<T> setting : settings) {
            String prefsName = setting.getPrefsName();
            Set<String> set = datas.get(prefsName);
            if (set == null) {
                set = new HashSet<>();
                datas.put(prefsName, set);
            }
            set.add(setting.mName);
        }

        // 批量拿出prefs设置
        for (String prefsName : datas.keySet()) {
            SharedPreferences.Editor editor = PrefsManager.getEditor(prefsName);
            for (String settingName : datas.get(prefsName)) {
                if (type == 0) {
                    editor.putBoolean(settingName, (Boolean) value);
                } else if (type == 1) {
                    editor.putInt(settingName, (Integer) value);
                } else if (type == 2) {
                    editor.putLong(settingName, (Long) value);
                } else if (type == 3) {
                    editor.putString(settingName, (String) value);
                }
            }
            editor.apply();
        }
    }

    /**
     * The default follows AppContext.debugMode as read when this class is initialised.
     */
    public static final SettingItem<Boolean> debugMode = new SettingItem<>("DEBUG_MODE", AppContext.debugMode);
    public static final SettingItem<Boolean> secureWindow = new SettingItem<>("SECURE_WINDOW", true);
    public static final SettingItem<Boolean> showSubmitLogNotification = new SettingItem<>("SHOW_SUBMIT_LOG_NOTIFICATION", false);
    public static final SettingItem<Boolean> showOutFriend = new SettingItem<>("SHOW_OUT_FRIEND", false);
    public static final SettingItem<Boolean> useShowOutFriendSetting = new SettingItem<>("USE_SHOW_OUT_FRIEND_SETTING", false);
    public static final SettingItem<Boolean> useShowCameraInfo = new SettingItem<>("USE_SHOW_CAMERA_INFO", false);
    public static final SettingItem<Boolean> useAssetFileEncrypt = new SettingItem<>("USE_ASSET_FILE_ENCRYPT", true);
    public static final SettingItem<String> changeDeviceId = new SettingItem<>("CHANG_DEVIDE_ID", "");
    public static final SettingItem<Boolean> downloadAllWebResource = new SettingItem<>("DOWNLOAD_ALL_WEB_RESOURCE", false);
    public static final SettingItem<Boolean> DOUBLE_CLICK_EXCHANGE_DISPLAY_MODE = new SettingItem<>("DOUBLE_CLICK_EXCHANGE_DISPLAY_MODE", false);
    public static final SettingItem<Boolean> switchAccountFlag = new SettingItem<>("SWITCH_ACCOUNT", false);
}
